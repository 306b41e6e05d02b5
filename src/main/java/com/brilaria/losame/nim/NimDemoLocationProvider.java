/*
 * Supplies location to the chat UI. requestLocation starts a single Baidu location request and
 * reports longitude, latitude and address. openMap hands a coordinate to an installed map app
 * through a geo intent.
 */
package com.brilaria.losame.nim;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * 聊天里的位置消息：用百度定位取当前位置，点击位置消息用地图打开
 */
public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, final Callback callback) {
        // A new client is made per request, built on the application context so no Activity is
        // held.
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first result means each request reports at most once; a null
                // location or a null callback reports nothing.
                client.stop();
                if (callback != null && location != null) {
                    callback.onSuccess(location.getLongitude(), location.getLatitude(), location.getAddrStr());
                }
            }
        });
        client.start();
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // The geo scheme puts latitude first, although this method takes longitude first; latitude
        // 30.5 and longitude 114.3 become geo:30.5,114.3?q= followed by the encoded address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(address)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app can handle the intent, nothing happens instead of an
        // ActivityNotFoundException being thrown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
