/*
 * Base holder type that only keeps the View it was created with.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import android.view.View;

public abstract class TrafficItemViewHolder {
    public final View view;

    public TrafficItemViewHolder(View view) {
        this.view = view;
    }
}
