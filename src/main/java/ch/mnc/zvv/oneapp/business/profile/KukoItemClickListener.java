/*
 * Handles a selection in one of four adapter views of KukoActivity. It writes the chosen element
 * of the captured list into the matching view-model field: kind 0 optionOne, 1 optionTwo, 2
 * optionThree, and any other value optionFour.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public final class KukoItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final KukoActivity activity;
    /**
     * Captured at construction, so it must be the same list, in the same order, that backs the
     * clicked adapter view; otherwise a position selects the wrong element.
     */
    public final List items;

    public KukoItemClickListener(KukoActivity kukoActivity, List list, int kind) {
        this.kind = kind;
        this.activity = kukoActivity;
        this.items = list;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        List items = this.items;
        KukoActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int code = KukoActivity.ZERO_VALUE;
                // items.get(position) throws IndexOutOfBoundsException when the position lies
                // outside the list, for example position 3 on a three-item list.
                activity.getViewModel().optionOne.set(items.get(position));
                return;
            }
            case 1: {
                int code = KukoActivity.ZERO_VALUE;
                activity.getViewModel().optionTwo.set(items.get(position));
                return;
            }
            case 2: {
                int code = KukoActivity.ZERO_VALUE;
                activity.getViewModel().optionThree.set(items.get(position));
                return;
            }
            default: {
                int code = KukoActivity.ZERO_VALUE;
                activity.getViewModel().optionFour.set(items.get(position));
                return;
            }
        }
    }
}
