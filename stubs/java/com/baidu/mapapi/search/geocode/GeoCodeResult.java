// Stand-in for the Baidu Map SDK search module (vendor SDK, BaiduLBS_Android.jar): result of a forward geocode (never asked for here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
