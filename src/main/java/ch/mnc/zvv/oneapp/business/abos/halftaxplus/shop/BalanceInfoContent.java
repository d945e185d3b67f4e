/*
 * Composable bodies for two balance-info buttons. Each builds a HalftaxPlusNavigationAction from
 * the kept context and balance info, rebuilding it only when the checks on those values report a
 * change or nothing is cached yet, and hands it to a button whose modifier uses
 * Dimensions.spacing. Kind 0 uses navigation mode 2 and a labelled button showing
 * ValidityButtonLabel; any other kind uses mode 3 and a plain ActionButtons button.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import android.content.Context;

import components.ContextUtils;
import theme.Dimensions;
import widgets.ActionButtons;
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusNavigationAction;
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;

public final class BalanceInfoContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * 0 selects the labelled button; any other value selects the plain one.
     */
    public final int kind;
    public final Context context;
    public final HtaPlusBalanceInfo balanceInfo;

    public BalanceInfoContent(Context context, HtaPlusBalanceInfo info, int kind) {
        this.kind = kind;
        this.context = context;
        this.balanceInfo = info;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
        int changed = ((Number) changedFlags).intValue();

        switch (kind) {
            case 0:
                // Skipped, with Q run instead, only when the low two bits are 0b10 and D returns
                // true.
                if ((changed & 0b11) != 0b10 || !((androidx.compose.runtime.r_2) composerImpl).D()) {
                    androidx.compose.runtime.r_2 rComposer = (androidx.compose.runtime.r_2) composerImpl;
                    rComposer.X(1164270554);
                    Context ctx = context;
                    boolean contextChanged = rComposer.h(ctx);
                    HtaPlusBalanceInfo info = balanceInfo;
                    // Bitwise | rather than || makes f(info) run even when h(ctx) already returned
                    // true, so both checks happen on every pass.
                    boolean infoChanged = contextChanged | rComposer.f(info);
                    Object cachedAction = rComposer.L();
                    // A new action is built when either check reported true or L returned the
                    // sentinel m_2.a; otherwise the cached one is reused, so a redraw with the
                    // same context and info keeps the same callback instance.
                    if (infoChanged || cachedAction == androidx.compose.runtime.m_2.a) {
                        // Mode 2 is the only difference from the default branch's action, which
                        // uses 3.
                        cachedAction = new HalftaxPlusNavigationAction(ctx, info, 2);
                        rComposer.j0(cachedAction);
                    }
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) cachedAction;
                    rComposer.s(false);

                    // ValidityButtonLabel gets the same info as the action, so the label and the
                    // navigation refer to one balance.
                    androidx.compose.runtime.internal.e_2 labelContent = androidx.compose.runtime.internal.j_2.b(
                            composerImpl, -1576925239, new ValidityButtonLabel(info));

                    // Apart from the action, modifier and label content, every argument is a fixed
                    // false, null or flag mask.
                    ContextUtils.labeledButton(
                            action,
                            androidx.compose.foundation.layout.j_2.p(androidx.compose.ui.p_2.a, Dimensions.spacing),
                            false,
                            null,
                            null,
                            labelContent,
                            composerImpl,
                            196656,
                            28
                    );
                } else {
                    ((androidx.compose.runtime.r_2) composerImpl).Q();
                }
                return kotlin.Unit.INSTANCE;

            default:
                if ((changed & 0b11) != 0b10 || !((androidx.compose.runtime.r_2) composerImpl).D()) {
                    androidx.compose.runtime.r_2 rComposer = (androidx.compose.runtime.r_2) composerImpl;
                    rComposer.X(-575009193);
                    Context ctx = context;
                    boolean contextChanged = rComposer.h(ctx);
                    HtaPlusBalanceInfo info = balanceInfo;
                    boolean infoChanged = contextChanged | rComposer.f(info);
                    Object cachedAction = rComposer.L();
                    if (infoChanged || cachedAction == androidx.compose.runtime.m_2.a) {
                        // Cached under the same rules as in kind 0, but built with mode 3.
                        cachedAction = new HalftaxPlusNavigationAction(ctx, info, 3);
                        rComposer.j0(cachedAction);
                    }
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) cachedAction;
                    rComposer.s(false);

                    // No label content is passed here, unlike the labelled button of kind 0.
                    ActionButtons.button(
                            action,
                            androidx.compose.foundation.layout.j_2.p(androidx.compose.ui.p_2.a, Dimensions.spacing),
                            false,
                            composerImpl,
                            48,
                            4
                    );
                } else {
                    ((androidx.compose.runtime.r_2) composerImpl).Q();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
