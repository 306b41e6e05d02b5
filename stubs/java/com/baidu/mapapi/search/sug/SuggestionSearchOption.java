// Stand-in for the Baidu Map SDK search module (vendor SDK, BaiduLBS_Android.jar): keyword and city of a place suggestion query.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;
    String city;
    boolean cityLimit;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption citylimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }
}
