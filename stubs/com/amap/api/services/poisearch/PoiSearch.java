// Stand-in for PoiSearch (com.amap.api.services.poisearch), whose SDK and online service no registry here
// serves: it searches a small built-in table of places in an example town (made-up names, coordinates
// near 30.00 N 120.00 E) for those within the bound's radius of its centre whose name or address holds the keyword
// (empty keyword: all) and, when a city is given, whose address holds the city; the category is not
// looked at, as the table has none. Results are nearest first when the bound asks for it, paged by the
// query (page numbers 0 and 1 both mean the first page), and handed to the listener on the main thread
// with code 1000, as the AMap service answers a successful search.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private static final class Place {
        final String name;
        final String address;
        final double latitude;
        final double longitude;

        Place(String name, String address, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static final Place[] PLACES = {
            new Place("示例市人民政府", "示例市人民路", 30.0006, 119.9990),
            new Place("示例区政务中心", "示例市解放路", 30.0060, 119.9960),
            new Place("示例火车站", "示例市站前路", 30.0245, 119.9805),
            new Place("示例山风景区", "示例市山前路", 30.0465, 119.9765),
            new Place("中心公园", "示例市人民路", 29.9995, 119.9945),
            new Place("滨河公园", "示例市梅园路", 30.0080, 119.9920),
            new Place("示例市人民医院", "示例市梅园路", 30.0065, 120.0005),
            new Place("示例市博物馆", "示例市文化路", 29.9890, 120.0040),
            new Place("示例市体育中心", "示例市体育路", 29.9780, 120.0100),
            new Place("示例职业技术学院", "示例市学府路", 29.9700, 119.9600),
            new Place("示例汽车站", "示例市南环路", 29.9950, 120.0150),
            new Place("示例万达广场", "示例市梅溪路", 29.9860, 119.9960),
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if ((place.name.contains(query.keyword) || place.address.contains(query.keyword))
                    && place.address.contains(query.city)
                    && (bound == null || distance(place) <= bound.radius)) {
                found.add(place);
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Float.compare(distance(a), distance(b));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int size = Math.max(query.pageSize, 1);
        int start = (Math.max(query.pageNum, 1) - 1) * size;
        for (int i = start; i < found.size() && i < start + size; i++) {
            page.add(new PoiItem(found.get(i).name, found.get(i).address));
        }
        return page;
    }

    private float distance(Place place) {
        float[] result = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                place.latitude, place.longitude, result);
        return result[0];
    }
}
