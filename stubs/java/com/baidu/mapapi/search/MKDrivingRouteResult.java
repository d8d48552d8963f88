// Stand-in for Baidu's old MKDrivingRouteResult: the answer to a driving route search, which this stand-in never makes.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}
