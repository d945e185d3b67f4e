/*
 * Compose content lambda with two behaviours chosen by kind. Kind 0 draws a container around an
 * AboCardLambda built from the four captured objects. Any other kind draws a DateTimePicker driven
 * by two state holders and two calendars. The captured objects are typed Object and cast
 * separately in each branch, so the caller must pass them in the order and types that branch
 * expects.
 */
package ch.mnc.zvv.oneapp.business.abos;

import ch.mnc.zvv.oneapp.business.cico.ComposeStateSetter;
import ch.mnc.zvv.oneapp.business.talrivan.add.StateSetterLambda;
import ch.mnc.zvv.oneapp.models.Traveller;
import app.input.ContextDrawables;
import unnamed.ComposeNodeHelper;
import app.util.AppHelpers;

import java.util.Calendar;

/**
 * kind is fixed at construction and picks the switch branch; first to fourth are read as different
 * types in each branch.
 */
public final class AboComposeLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AboComposeLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                androidx.compose.runtime.r_2 composerImpl;
                // When the low two bits of changed equal 2 and D() on the composer returns true,
                // only Q() runs and nothing is drawn; any other combination takes the drawing
                // path.
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.r_2) composer).D()) {
                    composerImpl.Q();
                } else {
                    // Every container parameter except the content is left null or zero. The
                    // content wraps first as DrawerProduct, second as Traveller, and third and
                    // fourth as Function0.
                    ContextDrawables.Container(null, 0L, null, 0.0f, 0.0f, 0.0f, null,
                            androidx.compose.runtime.internal.j_2.b(composer, -1006344172,
                                    new AboCardLambda((DrawerProduct) this.first, (Traveller) this.second, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.fourth, 0)),
                            composer, 12582912, 127);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                androidx.compose.runtime.r_2 composerImpl;
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.r_2) composer).D()) {
                    composerImpl.Q();
                } else {
                    androidx.compose.runtime.h0_2 mutableState = (androidx.compose.runtime.h0_2) this.first;
                    // first must be a state holder whose value is a Calendar; that value is read
                    // again on each pass and becomes the picker's first argument.
                    Calendar calendar = (Calendar) mutableState.getValue();
                    androidx.compose.runtime.r_2 groupComposer = (androidx.compose.runtime.r_2) composer;
                    groupComposer.X(-1422248757);
                    Object rememberedValue = groupComposer.L();
                    androidx.compose.runtime.a0_2 empty = androidx.compose.runtime.m_2.a;
                    androidx.compose.runtime.h0_2 mutableState2 = (androidx.compose.runtime.h0_2) this.fourth;
                    // The ComposeStateSetter over fourth is built only when L() returns the marker
                    // m_2.a and is then handed to j0, so later passes reuse the stored object
                    // instead of making a new one.
                    if (rememberedValue == empty) {
                        rememberedValue = new ComposeStateSetter(mutableState2, 10);
                        groupComposer.j0(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 setterAction = (kotlin.jvm.functions.Function0) rememberedValue;
                    Object rememberCallbackHolder = ComposeNodeHelper.rememberCallbackHolder(groupComposer, false, -1422246566);
                    // The Function1 that updates first and fourth through StateSetterLambda
                    // follows the same reuse rule.
                    if (rememberCallbackHolder == empty) {
                        rememberCallbackHolder = new StateSetterLambda(mutableState, mutableState2, 4);
                        groupComposer.j0(rememberCallbackHolder);
                    }
                    kotlin.jvm.functions.Function1 setterCallback = (kotlin.jvm.functions.Function1) rememberCallbackHolder;
                    groupComposer.s(false);
                    Calendar thirdCalendar = (Calendar) this.third;
                    // second and third must be Calendar instances; in the picker's argument list
                    // they come after the current value.
                    AppHelpers.DateTimePicker(calendar, (Calendar) this.second, thirdCalendar, setterAction, setterCallback, groupComposer, 27648);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
