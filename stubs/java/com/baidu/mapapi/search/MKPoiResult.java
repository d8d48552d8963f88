// Stand-in for Baidu's old MKPoiResult: the answer to a place search search, which this stand-in never makes.
package com.baidu.mapapi.search;

public class MKPoiResult {
}
