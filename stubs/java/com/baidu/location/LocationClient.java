// Stand-in for the Baidu Location SDK (vendor SDK, com.baidu.location / BaiduLBS_Android.jar): after start() it delivers fixes on the main thread at the position named by the system property losame.location ("lat,lng"; default Tiananmen, Beijing), once or every scanSpan ms until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable fix = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored in this stub, while the real client uses it to reach the device's
     * location services.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts fixing; a second start while started does nothing. */
    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    /** One extra fix while started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(this::deliverOnce);
        return 0;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        if (option.scanSpan >= 1000) {
            handler.postDelayed(fix, option.scanSpan);
        }
        deliverOnce();
    }

    private void deliverOnce() {
        if (!started) {
            return;
        }
        BDLocation location = makeFix();
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }

    private BDLocation makeFix() {
        double[] at = LocalPlaces.current();
        BDLocation location = new BDLocation();
        location.latitude = at[0];
        location.longitude = at[1];
        // The radius and location type are fixed in this stub, and option.coorType is ignored. The
        // real SDK reports the measured accuracy, which source gave the fix, and coordinates
        // converted to the requested system.
        location.radius = 30f;
        location.locType = BDLocation.TypeNetWorkLocation;
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        LocalPlaces.Place place = LocalPlaces.near(at[0], at[1]);
        if (option.isNeedAddress) {
            Address address = new Address();
            address.address = place.address.isEmpty() ? "" : "中国" + place.address;
            address.province = place.province;
            address.city = place.city;
            address.district = place.district;
            address.town = place.town;
            address.street = place.street;
            address.streetNumber = place.streetNumber;
            location.address = address;
            location.addrStr = address.address;
        }
        if (option.isNeedLocationPoiList) {
            location.poiList = new ArrayList<>();
            location.poiList.add(new Poi("local-0", place.name, 1.0));
        }
        return location;
    }
}
