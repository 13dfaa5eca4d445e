// Stand-in for AMapLocationClient (com.amap.api.location), whose SDK no registry here serves: it takes
// fixes from Android's LocationManager (last known fix first, then updates; network provider only in
// Battery_Saving mode, GPS and network otherwise) and hands them to the listener on the main thread,
// once per start when the option says so, else every interval. Address and city come from Geocoder
// when it answers. Without permission or with the providers off it reports error code 12; while it
// waits for a first fix it reports nothing.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private Location latest;
    private Location geocoded;
    private AMapLocation lastResult;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!started || !accepted(location)) {
                return;
            }
            boolean first = latest == null;
            latest = location;
            if (first) {
                // The first fix is handed on at once; later ones wait for the next interval.
                handler.removeCallbacks(tick);
                tick.run();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (latest != null) {
                deliver(fromFix(latest));
                if (option.onceLocation) {
                    stopLocation();
                    return;
                }
            } else if (!permitted() || !anyProviderEnabled()) {
                deliver(new AMapLocation(12, "location permission missing or location providers off"));
                if (option.onceLocation) {
                    stopLocation();
                    return;
                }
            } else if (option.onceLocation) {
                // Waits for the first update.
                return;
            }
            handler.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        stopLocation();
        started = true;
        latest = null;
        if (locationManager != null && permitted()) {
            for (String provider : providers()) {
                try {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null && accepted(last) && (latest == null || last.getTime() > latest.getTime())) {
                        latest = last;
                    }
                    locationManager.requestLocationUpdates(provider, option.interval, 0f, updates,
                            Looper.getMainLooper());
                } catch (SecurityException | IllegalArgumentException e) {
                    // No permission for it, or the device has no such provider.
                }
            }
        }
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(updates);
            } catch (SecurityException e) {
                // Nothing was registered.
            }
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    private boolean permitted() {
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid)
                == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean anyProviderEnabled() {
        if (locationManager == null) {
            return false;
        }
        for (String provider : providers()) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    return true;
                }
            } catch (IllegalArgumentException e) {
                // No such provider.
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private boolean accepted(Location location) {
        // With mockEnable false, a mock fix is dropped silently here, whereas AMap hands on a
        // failed result with an error code for it.
        return option.mockEnable || !location.isFromMockProvider();
    }

    @SuppressWarnings("deprecation")
    private AMapLocation fromFix(Location fix) {
        if (fix == geocoded && lastResult != null) {
            return lastResult;
        }
        String address = "";
        String city = "";
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    if (a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null) {
                        address = a.getAddressLine(0);
                    }
                    if (a.getLocality() != null) {
                        city = a.getLocality();
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // No geocoding service: the address fields stay empty.
            }
        }
        geocoded = fix;
        lastResult = new AMapLocation(fix, address, city);
        return lastResult;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
