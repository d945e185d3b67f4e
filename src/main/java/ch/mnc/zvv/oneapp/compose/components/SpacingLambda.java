/*
 * Captures a long color, a float and a changed mask, and replays AppHelpers.BulletPoint with them.
 * invoke adds the composer and s_2.W applied to the mask with its low bit set, so a mask of 4
 * becomes 5.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import app.util.AppHelpers;

import e5.Unit;

public final class SpacingLambda implements r5.Function2 {
    public final long color;
    public final float elevation;
    public final int changed;

    public SpacingLambda(long color, float elevation, int changed) {
        this.color = color;
        this.elevation = elevation;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int changedFlags = androidx.compose.runtime.s_2.W(this.changed | 1);
        AppHelpers.BulletPoint(this.color, this.elevation, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
