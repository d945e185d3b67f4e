/*
 * Sends debounced clicks from the home screen's top-bar views to HomeActivity methods, choosing
 * the method by the index given at construction.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.view.View;

/**
 * DebouncingOnClickListener calls doClick only while clicks are enabled, so quick repeated taps do
 * not run the handler twice.
 */
public final class HomeClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final int index;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity homeActivity, int index) {
        this.index = index;
        this.activity = homeActivity;
    }

    @Override
    public final void doClick(View view) {
        // Indices 0 and 1 both open the drawer and 2 and 3 both run the top-left image handler; 4
        // and any other value fall to the secondary image handler.
        switch (this.index) {
            case 0:
                this.activity.onDrawer();
                return;
            case 1:
                this.activity.onDrawer();
                return;
            case 2:
                this.activity.onClickTopLeftImage();
                return;
            case 3:
                this.activity.onClickTopLeftImage();
                return;
            default:
                this.activity.onClickTopLeftSecondaryImage();
                return;
        }
    }
}
