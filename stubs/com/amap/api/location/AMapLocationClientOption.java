// Stand-in for AMapLocationClientOption (com.amap.api.location), whose SDK no registry here serves:
// the settings AMapLocationClient reads (providers by mode, once or every interval, address lookup,
// whether mock fixes are taken).
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Lacks AMap's Device_Sensors mode, the GPS-only one.
     */
    public enum AMapLocationMode {
        // Network provider only.
        Battery_Saving,
        // GPS and network providers.
        Hight_Accuracy
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation = false;
    boolean needAddress = true;
    boolean mockEnable = false;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
