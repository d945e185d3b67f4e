/*
 * Binds three submenu buttons of a CicoSubmenuFragment view to CicoSubmenuClickListener instances,
 * each carrying the fragment and an index of 0, 1 or 2, and undoes that in unbind. The fields stay
 * set from construction until unbind, which may run once.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.mnc.zvv.oneapp.R;

public final class CicoSubmenuFragment_ViewBinding implements Unbinder {

    public CicoSubmenuFragment fragment;
    public View changePaymentButton;
    public View changePhoneNumberButton;
    public View smartStopButton;


    public CicoSubmenuFragment_ViewBinding(CicoSubmenuFragment frag, View view) {
        this.fragment = frag;

        changePaymentButton = Utils.findRequiredView(view, R.id.btn_changePayment, "method 'onChangePayment'");
        // The indices follow declaration order: payment gets 0, phone number 1 and smart stop 2.
        changePaymentButton.setOnClickListener(new CicoSubmenuClickListener(frag, 0));

        changePhoneNumberButton = Utils.findRequiredView(view, R.id.btn_changePhoneNr, "method 'onChangePhoneNumber'");
        changePhoneNumberButton.setOnClickListener(new CicoSubmenuClickListener(frag, 1));

        smartStopButton = Utils.findRequiredView(view, R.id.button_menu_smartstop, "method 'goToSmartStop'");
        smartStopButton.setOnClickListener(new CicoSubmenuClickListener(frag, 2));
    }


    @Override
    public final void unbind() {
        // The fragment field doubles as the bound flag, so a repeated unbind throws.
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        changePaymentButton.setOnClickListener(null);
        changePaymentButton = null;

        changePhoneNumberButton.setOnClickListener(null);
        changePhoneNumberButton = null;

        smartStopButton.setOnClickListener(null);
        smartStopButton = null;
    }
}
