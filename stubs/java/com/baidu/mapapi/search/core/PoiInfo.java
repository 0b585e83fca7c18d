// Stand-in for the Baidu map SDK (not rebuilt): a place found nearby.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
}
