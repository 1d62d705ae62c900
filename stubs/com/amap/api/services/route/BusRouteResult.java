// Stand-in for AMap search's BusRouteResult: only named by the route listener.
package com.amap.api.services.route;

public class BusRouteResult {
}
