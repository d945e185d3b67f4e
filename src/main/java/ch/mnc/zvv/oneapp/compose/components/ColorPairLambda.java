/*
 * Captures two long values so that IntentHelper.ColorPair can be called again with them. invoke
 * needs an Integer as its second argument but ignores its value, and it passes s_2.W(1) as the
 * changed mask.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import lambdas.IntentHelper;

import e5.Unit;

// Restart lambda that recomposes IntentHelper.ColorPair
public final class ColorPairLambda implements r5.Function2 {
    public final long first;
    public final long second;

    public ColorPairLambda(long first, long second, int changed) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int changedFlags = androidx.compose.runtime.s_2.W(1);
        IntentHelper.ColorPair(this.first, this.second, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
