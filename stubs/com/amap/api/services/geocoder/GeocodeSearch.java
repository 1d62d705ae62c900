// Stand-in for AMap search's GeocodeSearch: address and point lookups through Android's Geocoder (1000 = found, 1800 = nothing).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        Places.async(context, new Places.Lookup() {
            @Override
            public List<Address> run(Geocoder geocoder) throws Exception {
                // AMap's reverse lookup searches within the query's radius and honours its
                // coordinate type; this stub drops both and takes up to 20 Android Geocoder
                // addresses for the point as places.
                return geocoder.getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 20);
            }
        }, new Places.Answer() {
            @Override
            public void deliver(List<Address> addresses) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (Address a : addresses) pois.add(Places.toPoi(a, query.point));
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(pois)),
                            pois.isEmpty() ? Places.CODE_NO_DATA : AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        Places.async(context, new Places.Lookup() {
            @Override
            public List<Address> run(Geocoder geocoder) throws Exception {
                return Places.byName(geocoder, query.locationName, 10);
            }
        }, new Places.Answer() {
            @Override
            public void deliver(List<Address> addresses) {
                List<GeocodeAddress> list = new ArrayList<>();
                for (Address a : addresses) {
                    if (!a.hasLatitude() || !a.hasLongitude()) continue;
                    // Unlike AMap, where the area code is an administrative division code, this
                    // holds the postal code, or an empty string when Geocoder has none.
                    String code = a.getPostalCode() == null ? "" : a.getPostalCode();
                    list.add(new GeocodeAddress(new LatLonPoint(a.getLatitude(), a.getLongitude()), code));
                }
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(list), list.isEmpty() ? Places.CODE_NO_DATA : AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
