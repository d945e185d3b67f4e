/*
 * Captures a list, a content lambda, a modifier, the selected index, a selection callback and both
 * masks, and replays FingerprintAuthListener.ItemList with them in the same order, adding the
 * composer. The list is stored as the given reference, so changes made to it after construction
 * are seen on replay.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import java.util.List;

import app.lists.FingerprintAuthListener;

import e5.Unit;

public final class ListLambda implements r5.Function2 {
    public final List items;
    public final androidx.compose.runtime.internal.e_2 content;
    public final androidx.compose.ui.s_2 modifier;
    public final int selectedIndex;
    public final r5.k_2 onSelect;
    public final int changed;
    public final int defaultFlags;

    public ListLambda(List items, androidx.compose.runtime.internal.e_2 content, androidx.compose.ui.s_2 modifier, int selectedIndex, r5.k_2 onSelect, int changed, int defaultFlags) {
        this.items = items;
        this.content = content;
        this.modifier = modifier;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Example: a changed mask of 2 becomes 3 before s_2.W; defaultFlags is forwarded
        // unchanged.
        int changedFlags = androidx.compose.runtime.s_2.W(this.changed | 1);
        r5.k_2 selectCallback = this.onSelect;
        int defaults = this.defaultFlags;
        FingerprintAuthListener.ItemList(this.items, this.content, this.modifier, this.selectedIndex, selectCallback, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
