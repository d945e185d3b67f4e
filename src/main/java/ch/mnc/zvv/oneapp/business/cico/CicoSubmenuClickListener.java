/*
 * Routes a check-in submenu click to the fragment by the action code fixed at construction, with
 * the ButterKnife debouncing base dropping repeated quick clicks.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

public final class CicoSubmenuClickListener
        extends butterknife.internal.DebouncingOnClickListener {
    public final int action;
    public final CicoSubmenuFragment fragment;

    public CicoSubmenuClickListener(
            CicoSubmenuFragment fragment,
            int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // Any code other than 0 or 1 opens smart stop.
        switch (action) {
            case 0:
                fragment.onChangePayment();
                return;
            case 1:
                fragment.onChangePhoneNumber();
                return;
            default:
                fragment.goToSmartStop();
        }
    }
}
