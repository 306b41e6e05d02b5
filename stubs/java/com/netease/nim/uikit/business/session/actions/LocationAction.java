// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): "location" button: asks the LocationProvider for a place and sends it.
package com.netease.nim.uikit.business.session.actions;

import android.widget.Toast;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;

public class LocationAction extends BaseAction {
    public LocationAction() {
        super(0, 0);
        titleText = "位置";
    }

    @Override
    public void onClick() {
        LocationProvider provider = NimUIKitImpl.getLocationProvider();
        if (provider == null) {
            Toast.makeText(getActivity(), "定位服务不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        provider.requestLocation(getActivity(), (longitude, latitude, address) ->
                sendMessage(MessageBuilder.createLocationMessage(getAccount(), getSessionType(), latitude, longitude, address)));
    }
}
