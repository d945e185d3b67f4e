/*
 * Forwards a debounced click in the smart stop countdown fragment to one of two handlers: action 0
 * calls onEndJourney, and every other value calls onContinueJourney.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

public final class SmartStopClickListener
        extends butterknife.internal.DebouncingOnClickListener {
    public final int action;
    public final SmartStopCountdownFragment fragment;

    public SmartStopClickListener(
            SmartStopCountdownFragment fragment,
            int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        switch (action) {
            case 0:
                fragment.onEndJourney();
                return;
            // Any nonzero action, negatives included, lands here.
            default:
                fragment.onContinueJourney();
        }
    }
}
