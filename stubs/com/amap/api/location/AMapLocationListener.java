// Stand-in for AMapLocationListener (com.amap.api.location), whose SDK no registry here serves:
// the callback AMapLocationClient hands each fix or error to, on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
