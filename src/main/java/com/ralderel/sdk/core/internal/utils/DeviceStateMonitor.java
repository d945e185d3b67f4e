package com.ralderel.sdk.core.internal.utils;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the device orientation ([orientation]) through the application's configuration changes; [modules] holds
 * the modules listening to device state.
 */
public final class DeviceStateMonitor implements ComponentCallbacks {
    public volatile DeviceOrientation orientation = DeviceOrientation.PORTRAIT;
    public final List<Object> modules = new ArrayList<>();

    public void update(Configuration configuration) {
        orientation = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? DeviceOrientation.LANDSCAPE
                : DeviceOrientation.PORTRAIT;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        update(newConfig);
    }

    @Override
    public void onLowMemory() {
    }
}
