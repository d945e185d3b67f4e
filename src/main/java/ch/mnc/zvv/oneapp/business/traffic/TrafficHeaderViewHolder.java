/*
 * Carries only what TrafficItemViewHolder holds; its class is its sole distinction.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import android.view.View;

public final class TrafficHeaderViewHolder extends TrafficItemViewHolder {
    public TrafficHeaderViewHolder(View view) {
        super(view);
    }
}
