/*
 * Sends a debounced click to one MapActivity action, chosen by the index fixed at construction.
 * MapActivity_ViewBinding gives each bound button its own index.
 */
package ch.mnc.zvv.oneapp.business.map;

import android.view.View;

public final class MapActivityClickListener extends butterknife.internal.DebouncingOnClickListener {

    public final MapActivity activity;
    public final int index;

    public MapActivityClickListener(MapActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // Indexes 2 and 3 both call onClickExit, and index 6 or any other unmatched value falls
        // through to onPurchase.
        switch (this.index) {
            case 0:
                this.activity.focusOnUser();
                break;
            case 1:
                this.activity.openSettings();
                break;
            case 2:
                this.activity.onClickExit();
                break;
            case 3:
                this.activity.onClickExit();
                break;
            case 4:
                this.activity.openOptionsSheet();
                break;
            case 5:
                this.activity.onSearchStop();
                break;
            default:
                this.activity.onPurchase();
        }
    }
}
