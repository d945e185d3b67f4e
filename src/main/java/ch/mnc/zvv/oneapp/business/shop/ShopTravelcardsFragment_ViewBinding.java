/*
 * Attaches a ShopTravelcardsClickListener to each of six travelcard buttons of a
 * ShopTravelcardsFragment layout, passing the fragment and an index from 0 to 5 in field order.
 * unbind removes the listeners and throws if the bindings were already cleared.
 */
package ch.mnc.zvv.oneapp.business.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.mnc.zvv.oneapp.R;

public final class ShopTravelcardsFragment_ViewBinding implements Unbinder {

    public ShopTravelcardsFragment fragment;
    public View travelcardButton1;
    public View travelcardButton2;
    public View travelcardButton3;
    public View travelcardButton4;
    public View travelcardButton5;
    public View travelcardButton6;


    public ShopTravelcardsFragment_ViewBinding(ShopTravelcardsFragment frag, View view) {
        this.fragment = frag;

        // Five of the six lookups pass literal numeric ids, and the first three repeat numbers
        // used by the ShopTicketsFragment binding, paired here with different indices. Each
        // binding searches only the root view it is given, so the shared numbers do not link the
        // two fragments' listeners.
        travelcardButton1 = Utils.findRequiredView(view, 2131363384, "method 'onTravelcardClicked'");
        travelcardButton1.setOnClickListener(new ShopTravelcardsClickListener(frag, 0));

        travelcardButton2 = Utils.findRequiredView(view, 2131363386, "method 'onTravelcardClicked'");
        travelcardButton2.setOnClickListener(new ShopTravelcardsClickListener(frag, 1));

        travelcardButton3 = Utils.findRequiredView(view, 2131361924, "method 'onTravelcardClicked'");
        travelcardButton3.setOnClickListener(new ShopTravelcardsClickListener(frag, 2));

        travelcardButton4 = Utils.findRequiredView(view, R.id.button_shop_travelcards_zvv_9am_abo_all, "method 'onTravelcardClicked'");
        travelcardButton4.setOnClickListener(new ShopTravelcardsClickListener(frag, 3));

        travelcardButton5 = Utils.findRequiredView(view, 2131362103, "method 'onTravelcardClicked'");
        travelcardButton5.setOnClickListener(new ShopTravelcardsClickListener(frag, 4));

        travelcardButton6 = Utils.findRequiredView(view, 2131362102, "method 'onTravelcardClicked'");
        travelcardButton6.setOnClickListener(new ShopTravelcardsClickListener(frag, 5));
    }


    @Override
    public final void unbind() {
        // Clearing the fragment first makes any later unbind fail at this check, before it reaches
        // the now-null button fields.
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        travelcardButton1.setOnClickListener(null);
        travelcardButton1 = null;

        travelcardButton2.setOnClickListener(null);
        travelcardButton2 = null;

        travelcardButton3.setOnClickListener(null);
        travelcardButton3 = null;

        travelcardButton4.setOnClickListener(null);
        travelcardButton4 = null;

        travelcardButton5.setOnClickListener(null);
        travelcardButton5 = null;

        travelcardButton6.setOnClickListener(null);
        travelcardButton6 = null;
    }
}
