/*
 * Dispatches a debounced click to MulticardSubmenuFragment by action code: 0 calls
 * onMulticardDelete, 1 calls showRefundRequest, and any other value calls onMulticardRefund.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.view.View;

public final class MulticardSubmenuClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final int action;
    public final MulticardSubmenuFragment fragment;

    public MulticardSubmenuClickListener(MulticardSubmenuFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        switch (action) {
            case 0:
                fragment.onMulticardDelete();
                break;
            case 1:
                fragment.showRefundRequest();
                break;
            // Code 2 from the binding lands here, as would any unknown code.
            default:
                fragment.onMulticardRefund();
                break;
        }
    }
}
