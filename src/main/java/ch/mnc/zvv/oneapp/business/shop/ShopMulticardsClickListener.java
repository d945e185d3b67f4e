package ch.mnc.zvv.oneapp.business.shop;

import android.view.View;

/**
 * The shop's multicard buttons all run onMuticardClicked, which tells them apart by view id; the index only
 * numbers the binding's buttons.
 */
public final class ShopMulticardsClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final ShopMulticardsFragment fragment;
    public final int index;

    public ShopMulticardsClickListener(ShopMulticardsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void doClick(View view) {
        fragment.onMuticardClicked(view);
    }
}
