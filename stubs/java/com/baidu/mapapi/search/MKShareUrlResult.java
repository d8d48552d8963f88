// Stand-in for Baidu's old MKShareUrlResult: the answer to a share link search, which this stand-in never makes.
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
