// Stand-in for AMapLocation (com.amap.api.location), whose SDK no registry here serves: an Android
// Location fix with the address fields Geocoder gave (empty when it gave none), or an error code and
// text when no fix could be had (12: location permission missing or location providers off).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode = 0;
    private String errorInfo = "success";
    private String address = "";
    private String city = "";

    AMapLocation(Location fix, String address, String city) {
        super(fix);
        this.address = address;
        this.city = city;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    // Android's Geocoder has no administrative division code, so this stays empty.
    public String getAdCode() {
        return "";
    }
}
