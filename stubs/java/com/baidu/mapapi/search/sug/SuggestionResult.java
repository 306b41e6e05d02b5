// Stand-in for the Baidu Map SDK search module (vendor SDK, BaiduLBS_Android.jar): the places suggested for a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    List<SuggestionInfo> suggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public LatLng getPt() {
            return pt;
        }
    }
}
