/*
 * Gives each of six multicard buttons of a ShopMulticardsFragment layout a
 * ShopMulticardsClickListener, carrying the fragment and an index that runs from 0 to 5 in field
 * order, and removes the listeners in unbind. The fields hold the views from construction until
 * unbind, and the fragment field records whether unbinding has happened.
 */
package ch.mnc.zvv.oneapp.business.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.mnc.zvv.oneapp.R;

public final class ShopMulticardsFragment_ViewBinding implements Unbinder {

    public ShopMulticardsFragment fragment;
    public View multicardButton1;
    public View multicardButton2;
    public View multicardButton3;
    public View multicardButton4;
    public View multicardButton5;
    public View multicardButton6;


    public ShopMulticardsFragment_ViewBinding(ShopMulticardsFragment frag, View view) {
        this.fragment = frag;

        // All six lookups pass the same description, so the index alone tells the listeners apart;
        // adding a button means adding a field, an index not yet used and matching lines in
        // unbind.
        multicardButton1 = Utils.findRequiredView(view, R.id.all_zones_kurzstrecke_button, "method 'onMuticardClicked'");
        multicardButton1.setOnClickListener(new ShopMulticardsClickListener(frag, 0));

        // This lookup passes a literal numeric id instead of an R.id constant, so it matches only
        // while that number still equals the id given to the intended view.
        multicardButton2 = Utils.findRequiredView(view, 2131363041, "method 'onMuticardClicked'");
        multicardButton2.setOnClickListener(new ShopMulticardsClickListener(frag, 1));

        multicardButton3 = Utils.findRequiredView(view, R.id.from_zone_110_button, "method 'onMuticardClicked'");
        multicardButton3.setOnClickListener(new ShopMulticardsClickListener(frag, 2));

        multicardButton4 = Utils.findRequiredView(view, R.id.from_zone_120_button, "method 'onMuticardClicked'");
        multicardButton4.setOnClickListener(new ShopMulticardsClickListener(frag, 3));

        multicardButton5 = Utils.findRequiredView(view, R.id.all_zones_button, "method 'onMuticardClicked'");
        multicardButton5.setOnClickListener(new ShopMulticardsClickListener(frag, 4));

        multicardButton6 = Utils.findRequiredView(view, 2131362638, "method 'onMuticardClicked'");
        multicardButton6.setOnClickListener(new ShopMulticardsClickListener(frag, 5));
    }


    @Override
    public final void unbind() {
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        multicardButton1.setOnClickListener(null);
        multicardButton1 = null;

        multicardButton2.setOnClickListener(null);
        multicardButton2 = null;

        multicardButton3.setOnClickListener(null);
        multicardButton3 = null;

        multicardButton4.setOnClickListener(null);
        multicardButton4 = null;

        multicardButton5.setOnClickListener(null);
        multicardButton5 = null;

        multicardButton6.setOnClickListener(null);
        multicardButton6 = null;
    }
}
