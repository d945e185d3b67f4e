/*
 * Binds three views of a ShopActivity layout with three listener kinds shared from the abos
 * package: a checked-change dispatcher, a click dispatcher and a focus-change dispatcher, each
 * given the activity and an index. unbind removes each listener with the matching setter and then
 * nulls the fields.
 */
package ch.mnc.zvv.oneapp.business.shop;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.abos.CheckedChangeDispatcher;
import ch.mnc.zvv.oneapp.business.abos.ClickDispatcher;
import ch.mnc.zvv.oneapp.business.abos.FocusChangeDispatcher;

public final class ShopActivity_ViewBinding implements Unbinder {

    public ShopActivity activity;
    public View viaSwitch;
    public View closeViaButton;
    public View timetableView;


    public ShopActivity_ViewBinding(ShopActivity act, View view) {
        this.activity = act;

        // The next line casts this view to CompoundButton to reach setOnCheckedChangeListener, so
        // the layout must put a CompoundButton at this id or construction throws
        // ClassCastException; unbind repeats the same cast.
        viaSwitch = Utils.findRequiredView(view, R.id.with_via_checkbox, "method 'switchVia'");
        ((CompoundButton) viaSwitch).setOnCheckedChangeListener(new CheckedChangeDispatcher(act, 4));

        closeViaButton = Utils.findRequiredView(view, R.id.close_via_button, "method 'closeVia'");
        closeViaButton.setOnClickListener(new ClickDispatcher(act, 16));

        timetableView = Utils.findRequiredView(view, R.id.stop_editext, "method 'onTimetable'");
        timetableView.setOnFocusChangeListener(new FocusChangeDispatcher(act, 5));
    }


    @Override
    public final void unbind() {
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        ((CompoundButton) viaSwitch).setOnCheckedChangeListener(null);
        viaSwitch = null;

        closeViaButton.setOnClickListener(null);
        closeViaButton = null;

        timetableView.setOnFocusChangeListener(null);
        timetableView = null;
    }
}
