package com.weldavex.ztlyy.amap;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/**
 * Draws a driving route on the 2D map: markers at start and end and a line through the given
 * points.
 */
public class DrivingRouteOverLay {
    private final AMapUtil.RouteLine routeLine;

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        routeLine = new AMapUtil.RouteLine(amap, start, end, throughPointList);
    }

    /** No step nodes are drawn, only start and end. */
    public void setNodeIconVisibility(boolean visible) {
    }

    /** The line has one colour; there is no traffic data. */
    public void setIsColorfulline(boolean colorful) {
    }

    public void addToMap() {
        routeLine.addToMap();
    }

    public void zoomToSpan() {
        routeLine.zoomToSpan();
    }
}
