/*
 * Emits one K4_2.b entry per label in items, in list order, and marks as selected the entry whose
 * position equals selectedIndex. Each entry's click handler is a TabSelectAction for the shared
 * state and its position. That handler is cached in the composer's remembered slot, so it is
 * rebuilt only when the position changes. Labels are drawn by a keyed SummaryContentLambda in mode
 * 2.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.material3.K4_2;
import androidx.compose.material3.c1_2;
import androidx.compose.material3.e1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import ch.mnc.zvv.oneapp.business.shop.SummaryContentLambda;

import e5.Unit;

import java.util.Iterator;
import java.util.List;

public final class ItemsRowLambda implements r5.Function2 {
    /**
     * Must hold Strings; any other element type fails the cast in invoke with a
     * ClassCastException.
     */
    public final List items;
    /**
     * Example: for [A, B, C] and 1, only B is selected; a negative or too-large value leaves no
     * entry selected.
     */
    public final int selectedIndex;
    /**
     * Shared by every TabSelectAction built here, each of which also carries the position of its
     * own entry.
     */
    public final androidx.compose.runtime.g0_2 state;

    public ItemsRowLambda(List items, int selectedIndex, androidx.compose.runtime.g0_2 state) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ComposerImpl skipComposer;
        if ((((Number) p1).intValue() & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            // One tab per item, the one at selectedIndex is selected
            Iterator it = this.items.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = i + 1;
                // The counter turns negative only after wrapping past Integer.MAX_VALUE, and then
                // the loop stops through throwIndexOverflow.
                if (i < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String label = (String) next;
                boolean selected = this.selectedIndex == i;

                ComposerImpl composerImpl = (ComposerImpl) composer;
                androidx.compose.ui.s_2 modifier =
                        androidx.compose.foundation.r_2.e(
                                androidx.compose.ui.p_2.a,
                                ((c1_2) composerImpl.consume(e1_2.a)).n,
                                androidx.compose.ui.graphics.A_2.a
                        );

                composerImpl.X(-449842676);
                boolean indexChanged = composerImpl.changed(i);
                Object remembered = composerImpl.rememberedValue();
                // Rebuilds the action when the position recorded for this group has changed or the
                // slot holds m_2.a; otherwise the stored instance is reused.
                if (indexChanged || remembered == androidx.compose.runtime.m_2.a) {
                    remembered = new TabSelectAction(this.state, i);
                    composerImpl.updateRememberedValue(remembered);
                }
                r5.Function0 onClick = (r5.Function0) remembered;
                composerImpl.s(false);

                androidx.compose.runtime.internal.e_2 content =
                        androidx.compose.runtime.internal.j_2.b(composerImpl, 216309685, new SummaryContentLambda(label, selected, 2));

                K4_2.b(
                        selected,
                        onClick,
                        modifier,
                        false,
                        content,
                        null,
                        0L,
                        0L,
                        null,
                        composerImpl,
                        24576,
                        488
                );
                // Advances with the value taken before the overflow check, so positions run 0, 1,
                // 2 in list order.
                i = nextIndex;
            }
        }
        return Unit.INSTANCE;
    }
}
