// Stand-in for AMap location's AMapLocationClient: fix from LocationManager, place from Geocoder; adCode = cityCode = postal code.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private volatile int generation;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored, so every startLocation gives one fix, unlike AMap, where the option
     * can ask for repeated fixes at an interval.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final int started = ++generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation result = locate();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (started == generation && listener != null) listener.onLocationChanged(result);
                    }
                });
            }
        }, "amap-location-stand-in").start();
    }

    public void stopLocation() {
        generation++;
    }

    public void onDestroy() {
        generation++;
        listener = null;
    }

    private AMapLocation locate() {
        Location fix = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (RuntimeException ignored) {
        }
        if (fix == null) {
            AMapLocation none = new AMapLocation(LocationManager.GPS_PROVIDER);
            none.errorCode = 12;
            return none;
        }
        AMapLocation loc = new AMapLocation(fix);
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                loc.city = orEmpty(a.getLocality());
                loc.district = orEmpty(a.getSubLocality());
                loc.address = a.getMaxAddressLineIndex() >= 0 ? orEmpty(a.getAddressLine(0)) : "";
                loc.poiName = orEmpty(a.getFeatureName());
                // Both adCode and cityCode get the postal code here, while AMap fills them with
                // its own area and city codes.
                loc.adCode = orEmpty(a.getPostalCode());
                loc.cityCode = loc.adCode;
            }
        } catch (Exception ignored) {
        }
        return loc;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
