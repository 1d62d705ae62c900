package com.weldavex.ztlyy.amap;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;

/**
 * Draws a riding route on the 2D map: markers at start and end and a line between them.
 */
public class RideRouteOverlay {
    private final AMapUtil.RouteLine routeLine;

    public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint end) {
        routeLine = new AMapUtil.RouteLine(amap, start, end, null);
    }

    public void addToMap() {
        routeLine.addToMap();
    }

    public void removeFromMap() {
        routeLine.removeFromMap();
    }

    public void zoomToSpan() {
        routeLine.zoomToSpan();
    }
}
