// Stand-in for LatLonPoint (com.amap.api.services.core), whose SDK no registry here serves: a latitude
// and longitude pair, used as the centre of a POI search.
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
