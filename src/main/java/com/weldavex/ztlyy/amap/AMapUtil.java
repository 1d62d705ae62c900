/*
 * Turns route lengths and durations into Chinese text and turns search-service points into map
 * points. The nested RouteLine collects a route's non-null points in order: start, then through
 * points, then end. It draws markers and a line on one map, and it can remove them and move the
 * camera. removeFromMap clears only what addToMap added.
 */
package com.weldavex.ztlyy.amap;

import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Distance and duration texts for routes, and the drawing shared by the route overlays.
 */
public class AMapUtil {

    public static String getFriendlyLength(int lenMeter) {
        // From 10 km on, whole kilometres by integer division: 12345 gives "12公里".
        if (lenMeter >= 10000) {
            return (lenMeter / 1000) + "公里";
        }
        if (lenMeter >= 1000) {
            // Rounds to one decimal: 2345 / 100.0 = 23.45, rounded to 23, then / 10.0 gives
            // "2.3公里"; 9960 rounds up to "10.0公里".
            return String.valueOf(Math.round(lenMeter / 100.0) / 10.0) + "公里";
        }
        return lenMeter + "米";
    }

    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            // Minutes left over after whole hours, with seconds dropped: 3725 gives "1小时2分钟".
            return (second / 3600) + "小时" + (second % 3600 / 60) + "分钟";
        }
        if (second >= 60) {
            // Leftover seconds are dropped: 125 gives "2分钟".
            return (second / 60) + "分钟";
        }
        return second + "秒";
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        // A null point passes through as null.
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * A start marker, an end marker and the line through the given points, on one map.
     */
    static class RouteLine {
        private final AMap aMap;
        private final List<LatLng> points = new ArrayList<>();
        private final List<Marker> markers = new ArrayList<>();
        private Polyline polyline;

        RouteLine(AMap aMap, LatLonPoint start, LatLonPoint end, List<LatLonPoint> through) {
            this.aMap = aMap;
            add(start);
            if (through != null) {
                for (LatLonPoint point : through) add(point);
            }
            add(end);
        }

        private void add(LatLonPoint point) {
            // Null points are skipped, so a missing start moves the start marker onto the next
            // point that exists.
            if (point != null) points.add(convertToLatLng(point));
        }

        void addToMap() {
            // With no points nothing is drawn, and removeFromMap has nothing to clear.
            if (points.isEmpty()) return;
            markers.add(aMap.addMarker(new MarkerOptions().position(points.get(0)).title("起点")));
            // With a single point, both markers sit on the same spot.
            markers.add(aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title("终点")));
            // The line is drawn only when there are at least two points; otherwise polyline stays
            // null.
            if (points.size() > 1) {
                polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(12).color(Color.parseColor("#537EDC")));
            }
        }

        void removeFromMap() {
            for (Marker marker : markers) {
                // Null markers are skipped.
                if (marker != null) marker.remove();
            }
            // The list and polyline are cleared, so a second call does nothing and addToMap can
            // draw again.
            markers.clear();
            if (polyline != null) {
                polyline.remove();
                polyline = null;
            }
        }

        void zoomToSpan() {
            if (points.isEmpty()) return;
            if (points.size() == 1) {
                // A single point is centred on instead of framed in bounds.
                aMap.moveCamera(CameraUpdateFactory.newLatLng(points.get(0)));
                return;
            }
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : points) builder.include(point);
            // 50 is the padding, in pixels, kept between the bounds and the map's edges.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        }
    }
}
