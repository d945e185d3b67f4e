/*
 * Routes a debounced click to MulticardFragment: action 0 calls onTravellerEdit, and any other
 * value calls onDevaluate.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.view.View;

public final class MulticardFragmentClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final int action;
    public final MulticardFragment fragment;

    public MulticardFragmentClickListener(MulticardFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // Only 0 is matched explicitly, so 1, 2 or a negative code all reach onDevaluate.
        switch (action) {
            case 0:
                fragment.onTravellerEdit();
                break;
            default:
                fragment.onDevaluate();
                break;
        }
    }
}
