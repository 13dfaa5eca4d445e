/*
 * Feeds a list view with points of interest from an AMap search, one row per PoiItem showing its
 * title and snippet. Row views are reused through a holder stored in each view's tag.
 */
package com.briravio.xzApp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.briravio.xzApp.R;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

    private List<PoiItem> list;
    private Context context;

    //构造方法
    public LocationAdapter(List<PoiItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // list must not be null; an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodle hodle;
        View view;
        // A recycled convertView already holds its ViewHodle in the tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null) {//初始化,减少重复创建对象

            hodle = new ViewHodle();
            view = View.inflate(context,R.layout.item_location,null);
            hodle.name = view.findViewById(R.id.tv_name);
            hodle.address = view.findViewById(R.id.tv_address);
            view.setTag(hodle);
        } else {
            view = convertView;
            hodle = (ViewHodle) convertView.getTag();
        }
        // Both texts are set on every call, which overwrites whatever a reused row showed before.
        hodle.name.setText(list.get(position).getTitle());  //地址名称
        hodle.address.setText(list.get(position).getSnippet());//地址
        return view;
    }

    /**
     * Caches the two text views of one row so reuse avoids repeated lookups.
     */
    class ViewHodle {
        TextView name;
        TextView address;
    }
}
