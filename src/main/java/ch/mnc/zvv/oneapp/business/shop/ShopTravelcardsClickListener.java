package ch.mnc.zvv.oneapp.business.shop;

import android.view.View;

/**
 * The shop's travelcard buttons all run onTravelcardClicked, which tells them apart by view id; the index only
 * numbers the binding's buttons.
 */
public final class ShopTravelcardsClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final ShopTravelcardsFragment fragment;
    public final int index;

    public ShopTravelcardsClickListener(ShopTravelcardsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void doClick(View view) {
        fragment.onTravelcardClicked(view);
    }
}
