package ch.mnc.zvv.oneapp.models;

import android.content.SharedPreferences;

import ch.mnc.zvv.oneapp.helpers.SharedPreferencesKt;

/**
 * The layers the user shows on the map, kept in the shared preferences under the MAP_PREF_ keys.
 * The defaults are those the options sheet falls back to.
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
        return get(ConstantsKt.MAP_PREF_STOPS, false);
    }

    public void setStopsPref(boolean value) {
        set(ConstantsKt.MAP_PREF_STOPS, value);
    }

    public boolean getNetworkPref() {
        return get(ConstantsKt.MAP_PREF_NETWORK, true);
    }

    public void setNetworkPref(boolean value) {
        set(ConstantsKt.MAP_PREF_NETWORK, value);
    }

    public boolean getLiveMapPref() {
        return get(ConstantsKt.MAP_PREF_LIVEMAP, true);
    }

    public void setLiveMapPref(boolean value) {
        set(ConstantsKt.MAP_PREF_LIVEMAP, value);
    }

    public boolean getTariffZonesPref() {
        return get(ConstantsKt.MAP_PREF_TARIFF_ZONES, false);
    }

    public void setTariffZonesPref(boolean value) {
        set(ConstantsKt.MAP_PREF_TARIFF_ZONES, value);
    }

    public boolean getMobilityPref() {
        return get(ConstantsKt.MAP_PREF_MOBILITY_MARKERS, true);
    }

    public void setMobilityPref(boolean value) {
        set(ConstantsKt.MAP_PREF_MOBILITY_MARKERS, value);
    }

    public boolean getBikesPref() {
        return get(ConstantsKt.MAP_PREF_BIKES_MARKERS, true);
    }

    public void setBikesPref(boolean value) {
        set(ConstantsKt.MAP_PREF_BIKES_MARKERS, value);
    }

    /** Whether a tile layer (tariff zones or line network) is to be shown. */
    public boolean getHasLayers() {
        return getTariffZonesPref() || getNetworkPref();
    }
}
