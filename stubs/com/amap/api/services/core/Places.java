// Part of the AMap search stand-in (no AMap class): Android Geocoder lookups run off the main thread, answers posted to it.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class Places {
    public static final int CODE_NO_DATA = 1800;

    public interface Lookup {
        List<Address> run(Geocoder geocoder) throws Exception;
    }

    public interface Answer {
        void deliver(List<Address> addresses);
    }

    private Places() {
    }

    /** Runs the lookup on a worker thread and delivers its (possibly empty) answer on the main thread. */
    public static void async(final Context context, final Lookup lookup, final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found;
                try {
                    found = lookup.run(new Geocoder(context));
                } catch (Exception e) {
                    found = null;
                }
                // Any failure, whether an exception or an error reply, comes back as an empty
                // list, the same as no match, whereas AMap searches report an error code.
                final List<Address> result = found == null ? new ArrayList<Address>() : found;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        answer.deliver(result);
                    }
                });
            }
        }, "amap-stand-in").start();
    }

    public static List<Address> byName(Geocoder geocoder, String name, int max) throws Exception {
        return Build.VERSION.SDK_INT < 33 ? geocoder.getFromLocationName(name, max) : Api33.byName(geocoder, name, max);
    }

    private static final class Api33 {
        static List<Address> byName(Geocoder geocoder, String name, int max) throws InterruptedException {
            final List<Address> out = new ArrayList<>();
            final CountDownLatch done = new CountDownLatch(1);
            geocoder.getFromLocationName(name, max, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    out.addAll(addresses);
                    done.countDown();
                }

                @Override
                public void onError(String errorMessage) {
                    done.countDown();
                }
            });
            done.await(20, TimeUnit.SECONDS);
            return out;
        }
    }

    public static PoiItem toPoi(Address a, LatLonPoint fallback) {
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
        String title = a.getFeatureName() != null ? a.getFeatureName() : line;
        LatLonPoint point = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : fallback;
        return new PoiItem(title, line == null ? "" : line, a.getLocality() == null ? "" : a.getLocality(), point);
    }
}
