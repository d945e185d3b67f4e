package ch.mnc.zvv.oneapp.models;

import android.content.SharedPreferences;

import ch.mnc.zvv.oneapp.helpers.SharedPreferencesKt;

/**
 * The layers the user shows on the map, kept in the shared preferences. The defaults are those
 * the options sheet falls back to.
 */
public class MapOptions {

    private static boolean get(String key, boolean defaultValue) {
        return SharedPreferencesKt.sharedPreferences().getBoolean(key, defaultValue);
    }

    private static void set(String key, boolean value) {
        SharedPreferences.Editor editor = SharedPreferencesKt.sharedPreferences().edit();
        editor.putBoolean(key, value).apply();
    }

    public boolean getStopsPref() {
        return get("map stops", false);
    }

    public void setStopsPref(boolean value) {
        set("map stops", value);
    }

    public boolean getNetworkPref() {
        return get("map network", true);
    }

    public void setNetworkPref(boolean value) {
        set("map network", value);
    }

    public boolean getLiveMapPref() {
        return get("map live", true);
    }

    public void setLiveMapPref(boolean value) {
        set("map live", value);
    }

    public boolean getTariffZonesPref() {
        return get("map tariff zones", false);
    }

    public void setTariffZonesPref(boolean value) {
        set("map tariff zones", value);
    }

    public boolean getMobilityPref() {
        return get("map mobility", true);
    }

    public void setMobilityPref(boolean value) {
        set("map mobility", value);
    }

    public boolean getBikesPref() {
        return get("map bikes", true);
    }

    public void setBikesPref(boolean value) {
        set("map bikes", value);
    }

    /** Whether a tile layer (tariff zones or line network) is to be shown. */
    public boolean getHasLayers() {
        return getTariffZonesPref() || getNetworkPref();
    }
}
