/*
 * Compose content that emits one selectable item per entry of items, each sized from its share of
 * the page width and given a PagerScrollCallback for its index. The enclosing code supplies the
 * items, width fractions, selected index, page width, scope and pager state, and invoke walks the
 * items in order, passing each to K4_2.b. The fractions list must be at least as long as items,
 * since it is read at the same index.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.content.res.Resources;

import androidx.compose.material3.K4_2;

import java.util.Iterator;
import java.util.List;

public final class PagerItemsContent implements r5.n_2 {
    public final List fractions;
    public final List items;
    public final float pageWidthDp;
    public final androidx.compose.foundation.pager.Q_2 pagerState;
    public final int selectedIndex;
    public final L6.d_2 scope;

    public PagerItemsContent(List list, int selectedIndex, float pageWidth, List fractionList, L6.d_2 scope, androidx.compose.foundation.pager.Q_2 pagerState) {
        this.items = list;
        this.selectedIndex = selectedIndex;
        this.pageWidthDp = pageWidth;
        this.fractions = fractionList;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        // Nothing to recompose when the composer can skip this group.
        if ((((Number) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
            if (composerImpl.D()) {
                composerImpl.Q();
                return e5.y_2.a;
            }
        }
        // The manual iterator keeps its own index so each item's position drives selection, width
        // and callback together.
        Iterator it = this.items.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // index turns negative only if the count overflows int; that branch ends by throwing.
            if (index < 0) {
                kotlin.collections.p_2.e0();
                throw null;
            }
            e5.j_2 item = (e5.j_2) next;
            // True for at most one item; a selectedIndex outside 0..size-1 selects none.
            boolean selected = this.selectedIndex == index;
            // Width is fraction times pageWidthDp divided by the system display density: fraction
            // 0.25, pageWidthDp 1200 and density 3.0 give 0.25*1200/3 = 100. A fractions list
            // shorter than items throws IndexOutOfBoundsException here.
            androidx.compose.ui.s_2 widthModifier = androidx.compose.foundation.layout.q0_2.m(androidx.compose.ui.p_2.a, (((Number) this.fractions.get(index)).floatValue() * this.pageWidthDp) / Resources.getSystem().getDisplayMetrics().density);
            androidx.compose.runtime.x1_2 compositionLocal = androidx.compose.material3.e1_2.a;
            androidx.compose.runtime.r_2 itemComposer = (androidx.compose.runtime.r_2) composer;
            androidx.compose.ui.s_2 tabModifier = androidx.compose.foundation.r_2.e(widthModifier, ((androidx.compose.material3.c1_2) itemComposer.k(compositionLocal)).n, androidx.compose.ui.graphics.A_2.a);
            itemComposer.X(1150943124);
            L6.d_2 scope = this.scope;
            boolean scopeChanged = itemComposer.h(scope);
            androidx.compose.foundation.pager.Q_2 pagerState = this.pagerState;
            boolean stateChanged = scopeChanged | itemComposer.f(pagerState);
            // The non-short-circuit | makes all three change checks run on every pass.
            boolean changed = stateChanged | itemComposer.d(index);
            Object remembered = itemComposer.L();
            // A new PagerScrollCallback is built when scope, pagerState or index changed or the
            // value read back equals m_2.a; otherwise the object read back is passed on unchanged.
            if (changed || remembered == androidx.compose.runtime.m_2.a) {
                remembered = new PagerScrollCallback(scope, pagerState, index, 0);
                itemComposer.j0(remembered);
            }
            itemComposer.s(false);
            // The label block is a SummaryContentLambda with the item, its selected flag and
            // variant 3.
            K4_2.b(selected, (r5.a_2) remembered, tabModifier, false, androidx.compose.runtime.internal.j_2.b(itemComposer, -1654106569, new ch.mnc.zvv.oneapp.business.shop.SummaryContentLambda(item, selected, 3)), null, 0L, 0L, null, itemComposer, 24576, 488);
            index = nextIndex;
        }
        return e5.y_2.a;
    }
}
