// Stand-in for AMap search's WalkRouteResult: only named by the route listener.
package com.amap.api.services.route;

public class WalkRouteResult {
}
