// Stand-in for AMap search's GeocodeQuery: an address to look up (the city hint is not used by Android's Geocoder).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
