/*
 * Debounced click listener that calls one of four AboListSubmenuFragment handlers, picked by the
 * index given at construction.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

public final class AboListSubmenuClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final int index;
    public final AboListSubmenuFragment fragment;

    public AboListSubmenuClickListener(AboListSubmenuFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Indices 0 to 2 match renew, onKuko and refund in the fragment's binding; 3 and any other
        // value run onAboBonusPassFlexPdfOverview.
        switch (this.index) {
            case 0:
                this.fragment.onAboRenew();
                return;
            case 1:
                this.fragment.onKuko();
                return;
            case 2:
                this.fragment.onAboRefund();
                return;
            default:
                this.fragment.onAboBonusPassFlexPdfOverview();
                return;
        }
    }
}
