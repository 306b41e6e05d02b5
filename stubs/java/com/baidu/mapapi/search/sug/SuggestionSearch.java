// Stand-in for the Baidu Map SDK search module (vendor SDK, BaiduLBS_Android.jar): place suggestions without a cloud: a non-empty keyword comes back as one suggestion in the named city, placed at that city's centre (or at the losame.location point when the city is unknown); posted on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.LocalPlaces;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        SuggestionResult result = new SuggestionResult();
        result.suggestions = new ArrayList<>();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (!keyword.isEmpty()) {
            double[] centre = LocalPlaces.cityCentre(option.city);
            double[] at = centre != null ? centre : LocalPlaces.current();
            LocalPlaces.Place place = LocalPlaces.near(at[0], at[1]);
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = keyword;
            info.city = TextUtils.isEmpty(option.city) ? place.city : option.city;
            info.district = centre != null || TextUtils.isEmpty(option.city) ? place.district : "";
            info.pt = new LatLng(at[0], at[1]);
            result.suggestions.add(info);
        }
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
