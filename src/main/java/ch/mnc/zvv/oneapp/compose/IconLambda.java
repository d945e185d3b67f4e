/*
 * Supplies two composable bodies chosen by kind. Kind 0 draws nothing, and any other kind draws
 * one Glance image. That image is built from a drawable resource and a modifier from
 * AppUtils.withWidth with 35, extended with a 35dp DpValue, and it is tinted from a color
 * resource. Both bodies skip when the changed mask reports unchanged inputs and the composer is
 * skipping.
 */
package ch.mnc.zvv.oneapp.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.glance.v;

import app.widget.AppUtils;

import e5.Unit;

public final class IconLambda implements r5.Function2 {

    /**
     * Body for kind 0, which ComposeSingletons wraps as secondLambda.
     */
    public static final IconLambda placeholder = new IconLambda(0);

    /**
     * Body for kind 1, wrapped as thirdLambda; every kind other than 0 takes the drawing branch.
     */
    public static final IconLambda iconContent = new IconLambda(1);
    public final int kind;

    public IconLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                int changed = ((Number) p1).intValue();
                // Nothing to draw; only skip when the inputs are unchanged
                if ((changed & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ComposerImpl composerImpl;
                // Example: a mask of 6 gives 6 & 3 = 2, so a skipping composer jumps to the group
                // end. A mask of 7 gives 3, so the image is drawn again.
                if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // 35dp image tinted with a color resource
                    androidx.glance.a_2 glanceItem = new androidx.glance.a_2(
                            2131231499
                    );
                    androidx.glance.p_2 modifier = AppUtils.withWidth(
                            androidx.glance.n_2.a,
                            35
                    ).d(new androidx.glance.layout.o_2(new app.units.DpValue(35.0F)));
                    app.units.ResourceColor tintColor = new app.units.ResourceColor(2131100485);
                    androidx.glance.e_2 colorProviderFactory = new androidx.glance.e_2(new v(tintColor));
                    // The image, modifier and tint provider are built anew on each call because
                    // nothing here is remembered across recompositions.
                    lambdas.IntentHelper.GlanceImage(glanceItem, null, modifier, 1, colorProviderFactory, composer, 32816, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
