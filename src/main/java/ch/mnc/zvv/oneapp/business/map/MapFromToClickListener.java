/*
 * Sends a debounced click to the fragment, so one listener class serves both itinerary buttons.
 */
package ch.mnc.zvv.oneapp.business.map;

import android.view.View;

public final class MapFromToClickListener extends butterknife.internal.DebouncingOnClickListener {

    public final MapFromToButtonsFragment fragment;
    public final int index;

    public MapFromToClickListener(MapFromToButtonsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // Index 0 opens the from itinerary, and 1 or any other value opens the to itinerary.
        switch (this.index) {
            case 0:
                this.fragment.onItineraryFrom();
                break;
            default:
                this.fragment.onItineraryTo();
        }
    }
}
