/*
 * Binds the extended_fab view in the source layout to MyMulticardsActivity through a
 * CicoClickListener built with code 7. unbind clears that listener and both references, and it may
 * run only once.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.view.View;

import butterknife.Unbinder;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class MyMulticardsActivity_ViewBinding implements Unbinder {
    public MyMulticardsActivity target;
    public View purchaseView;

    public MyMulticardsActivity_ViewBinding(final MyMulticardsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if extended_fab is missing, quoting "method 'onPurchase'" in its
        // error.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.extended_fab, "method 'onPurchase'");
        purchaseView = view;
        view.setOnClickListener(new CicoClickListener(target, 7));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        purchaseView.setOnClickListener(null);
        purchaseView = null;

    }
}
