/*
 * Adds nothing to TrafficItemViewHolder; only its class tells it apart.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import android.view.View;

public final class TrafficFooterViewHolder extends TrafficItemViewHolder {
    public TrafficFooterViewHolder(View view) {
        super(view);
    }
}
