// Stand-in for Baidu's old MKTransitRouteResult: the answer to a transit route search, which this stand-in never makes.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
