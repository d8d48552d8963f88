// Stand-in for Baidu's old MKBusLineResult: the answer to a bus line search, which this stand-in never makes.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
