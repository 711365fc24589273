/*
 * Stand-in for Baidu location (a device service, not rebuilt here): start() reports the fix that
 * Android's LocationManager last knew, or none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * This stub ignores the option, whereas Baidu's client applies its mode, coordinate type and
     * scan span to the fixes it delivers.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        Location last = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (SecurityException e) {
            return;
        }
        if (last == null) {
            return;
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(new BDLocation(last.getLatitude(), last.getLongitude()));
        }
    }

    public void stop() {
    }
}
