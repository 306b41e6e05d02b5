// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): where the chat gets the place for a location message and shows one.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
