/*
 * Composable body that draws a card container at Dimens.cardElevation holding a
 * MulticardRefundFormContent, unless the composer lets it return early. The fourteen constructor
 * values are ten h0_2 states, a context, a title string, a count and an enabled flag. They are
 * stored unchanged and handed to that content in the same order on every drawing call. A new
 * MulticardRefundFormContent is built each time invoke draws.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.content.Context;

import app.input.ContextDrawables;

import theme.Dimens;

public final class MulticardScreenContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.h0_2 titleState;
    public final androidx.compose.runtime.h0_2 stateB;
    public final androidx.compose.runtime.h0_2 stateC;
    public final Context context;
    public final androidx.compose.runtime.h0_2 stateE;
    public final androidx.compose.runtime.h0_2 stateF;
    public final androidx.compose.runtime.h0_2 stateG;
    public final androidx.compose.runtime.h0_2 stateH;
    public final androidx.compose.runtime.h0_2 stateI;
    public final androidx.compose.runtime.h0_2 stateJ;
    /**
     * cardTitle, cardCount and isEnabled reach MulticardRefundFormContent between stateJ and
     * stateN, matching this constructor's order.
     */
    public final String cardTitle;
    public final int cardCount;
    public final boolean isEnabled;
    public final androidx.compose.runtime.h0_2 stateN;

    /**
     * No argument is checked here; a null is stored and passed on as it is.
     */
    public MulticardScreenContent(androidx.compose.runtime.h0_2 titleState, androidx.compose.runtime.h0_2 stateB,
            androidx.compose.runtime.h0_2 stateC, Context context, androidx.compose.runtime.h0_2 stateE,
            androidx.compose.runtime.h0_2 stateF, androidx.compose.runtime.h0_2 stateG,
            androidx.compose.runtime.h0_2 stateH, androidx.compose.runtime.h0_2 stateI,
            androidx.compose.runtime.h0_2 stateJ, String cardTitle, int cardCount, boolean isEnabled,
            androidx.compose.runtime.h0_2 stateN) {
        super();
        this.titleState = titleState;
        this.stateB = stateB;
        this.stateC = stateC;
        this.context = context;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.cardTitle = cardTitle;
        this.cardCount = cardCount;
        this.isEnabled = isEnabled;
        this.stateN = stateN;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.n_2 composer;
        androidx.compose.runtime.r_2 buffer;
        composer = (androidx.compose.runtime.n_2) composerObject;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((3 & (((Number) changed).intValue())) == 2 && (buffer = (androidx.compose.runtime.r_2) composer).D()) {
            // Reached when changed & 3 equals 2 and D() returns true, for example with changed 2
            // or 6. With changed 3 or 7 the card is drawn without asking D().
            buffer.Q();
            return kotlin.Unit.INSTANCE;
        }
        // The card elevation is read from Dimens on every drawing pass.
        float f = Dimens.cardElevation;
        ContextDrawables.CardContainer(null, 0L, null, 0.0F, 0.0F, f, null,
                androidx.compose.runtime.internal.j_2.b(composer, -387504824,
                        new MulticardRefundFormContent(this.titleState, this.stateB, this.stateC, this.context,
                                this.stateE, this.stateF, this.stateG, this.stateH, this.stateI, this.stateJ,
                                this.cardTitle, this.cardCount, this.isEnabled, this.stateN)),
                composer, 12779520, 95);
        return kotlin.Unit.INSTANCE;
    }
}
