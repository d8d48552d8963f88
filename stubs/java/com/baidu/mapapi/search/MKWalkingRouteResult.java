// Stand-in for Baidu's old MKWalkingRouteResult: the answer to a walking route search, which this stand-in never makes.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
}
