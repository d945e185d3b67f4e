package ch.mnc.zvv.oneapp.business.shop;

import android.view.View;

/**
 * The shop's ticket buttons all run handleTickets, which tells them apart by view id; the index only
 * numbers the binding's buttons.
 */
public final class ShopTicketsClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final ShopTicketsFragment fragment;
    public final int index;

    public ShopTicketsClickListener(ShopTicketsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void doClick(View view) {
        fragment.handleTickets(view);
    }
}
