/*
 * Composable body with two layouts, chosen by which constructor built it. Variant 0 draws a card
 * container at Dimens.cardElevation around a MulticardContentLambda made from both states, the
 * selection and the callback. Variant 1 draws a textSelectionRow over the options list, with a
 * close action and a select action that are kept in the composer and reused on later calls. Both
 * paths return Unit early when changed & 3 is 2 and D() is true.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import app.input.ContextDrawables;

import app.support3.AppUtilKt;

import ch.mnc.zvv.oneapp.business.cico.ComposeStateSetter;
import ch.mnc.zvv.oneapp.business.talrivan.add.StateSetterLambda;

import java.util.ArrayList;

import theme.Dimens;

import unnamed.ComposeNodeHelper;

public final class MulticardSectionContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.h0_2 primaryState;
    public final androidx.compose.runtime.h0_2 secondaryState;
    public final int selection;
    /**
     * payload is an kotlin.jvm.functions.Function1 callback in variant 0 and an ArrayList of options in variant 1. The
     * casts in invoke depend on this pairing.
     */
    public final Object payload;
    /**
     * Set only by the constructors, to 0 or 1, and final, so payload's type always matches it.
     * invoke treats any value other than 0 as variant 1.
     */
    public final int variant;

    public MulticardSectionContent(androidx.compose.runtime.h0_2 primaryState,
            androidx.compose.runtime.h0_2 secondaryState, int selection, kotlin.jvm.functions.Function1 callback) {
        super();
        this.variant = 0;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.selection = selection;
        this.payload = callback;
    }

    /**
     * The argument order differs from the first constructor: selection and options come before the
     * two states.
     */
    public MulticardSectionContent(int selection, ArrayList options, androidx.compose.runtime.h0_2 primaryState,
            androidx.compose.runtime.h0_2 secondaryState) {
        super();
        this.variant = 1;
        this.selection = selection;
        this.payload = options;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.n_2 composer;
        androidx.compose.runtime.r_2 composerImpl;
        composer = (androidx.compose.runtime.n_2) composerObject;
        if (this.variant == 0) {
            if ((3 & (((Number) changed).intValue())) == 2
                    && (composerImpl = (androidx.compose.runtime.r_2) composer).D()) {
                composerImpl.Q();
                return kotlin.Unit.INSTANCE;
            }
            float f = Dimens.cardElevation;
            ContextDrawables.CardContainer(null, 0L, null, 0.0F, 0.0F, f, null,
                    androidx.compose.runtime.internal.j_2.b(composer, -1585041976,
                            new MulticardContentLambda(this.primaryState, this.secondaryState, this.selection,
                                    (kotlin.jvm.functions.Function1) this.payload)),
                    composer, 12779520, 95);
            return kotlin.Unit.INSTANCE;
        }
        if ((3 & (((Number) changed).intValue())) == 2
                && (composerImpl = (androidx.compose.runtime.r_2) composer).D()) {
            composerImpl.Q();
            return kotlin.Unit.INSTANCE;
        }
        // The composer is cast again because the early-exit check may have short-circuited before
        // assigning composerImpl.
        composerImpl = (androidx.compose.runtime.r_2) composer;
        composerImpl.X(-141943303);
        Object onClose = composerImpl.L();
        androidx.compose.runtime.a0_2 empty = androidx.compose.runtime.m_2.a;
        // Remembered callbacks are created once and stored in the composition
        if (onClose == empty) {
            onClose = new ComposeStateSetter(this.primaryState, 11);
            composerImpl.j0(onClose);
        }
        kotlin.jvm.functions.Function0 closeAction = (kotlin.jvm.functions.Function0) onClose;
        // The second value is fetched through nextRememberedValue with false and its own key. It
        // goes through the same m_2.a test and, when needed, a StateSetterLambda over
        // secondaryState and then primaryState is built.
        Object onSelected = ComposeNodeHelper.nextRememberedValue(composerImpl, false, -141941119);
        if (onSelected == empty) {
            onSelected = new StateSetterLambda(this.secondaryState, this.primaryState, 5);
            composerImpl.j0(onSelected);
        }
        kotlin.jvm.functions.Function1 selectAction = (kotlin.jvm.functions.Function1) onSelected;
        // s(false) is called after both values are settled and before the row is drawn.
        composerImpl.s(false);
        ArrayList options = (ArrayList) this.payload;
        AppUtilKt.textSelectionRow(null, this.selection, options, 0L, closeAction, selectAction, composerImpl, 221184, 9);
        return kotlin.Unit.INSTANCE;
    }
}
