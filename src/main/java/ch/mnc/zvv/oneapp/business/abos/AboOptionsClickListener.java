/*
 * Debounced click listener that calls one of four AboOptionsActivity handlers chosen by index: 0
 * onDateEdit, 1 onOpenMap, 2 onContinue, and 3 or any other value onTravellerEdit.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.view.View;

public final class AboOptionsClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final int index;
    public final AboOptionsActivity target;

    public AboOptionsClickListener(AboOptionsActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // These indices match the ones passed in AboOptionsActivity_ViewBinding.
        switch (this.index) {
            case 0:
                this.target.onDateEdit();
                return;
            case 1:
                this.target.onOpenMap();
                return;
            case 2:
                this.target.onContinue();
                return;
            default:
                this.target.onTravellerEdit();
                return;
        }
    }
}
