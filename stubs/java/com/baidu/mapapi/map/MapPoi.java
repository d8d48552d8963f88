// Stand-in for Baidu's old MapPoi: a labelled place on the map base layer, which this stand-in does not draw.
package com.baidu.mapapi.map;

public class MapPoi {
}
