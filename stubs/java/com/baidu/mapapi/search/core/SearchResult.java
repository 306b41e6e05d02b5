// Stand-in for the Baidu Map SDK search module (vendor SDK, BaiduLBS_Android.jar): base of search results, carrying an error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }
}
