/*
 * Zero-argument callback that starts one of three coroutines in CoroutineHelpers.appScope, chosen
 * by kind, and returns e5.y_2.a. Each coroutine gets the manager and the stored continuation. Kind
 * 0 starts BooleanAwaitContinuation, kind 1 starts SwissPassLoginEndCoroutine, and any other kind
 * starts AliasStatusCoroutine.
 */
package ch.mnc.zvv.oneapp.helpers;

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers;

public final class LaunchAction implements r5.a_2 {

    public final int kind;

    public final SwissPassLoginManager manager;

    public final kotlinx.coroutines.j_2 continuation;

    @Override
    public final Object invoke() {
        e5.y_2 unit = e5.y_2.a;
        kotlinx.coroutines.j_2 continuation = this.continuation;
        SwissPassLoginManager manager = this.manager;
        switch (this.kind) {
            case 0: {
                L6.d_2 scope = CoroutineHelpers.appScope;
                SwissPassLoginManager.getDispatcherProvider(manager).getClass();
                kotlinx.coroutines.L_2 dispatchers = kotlinx.coroutines.L_2.a;
                // Kind 0 and the default branch use N6.d_2.c as the launch context, while kind 1
                // uses L6.p_2.a. The result of kotlinx.coroutines.A_2.w is not kept.
                kotlinx.coroutines.A_2.w(scope, N6.d_2.c, null, new BooleanAwaitContinuation(manager, continuation, null), 2);
                return unit;
            }
            case 1: {
                L6.d_2 scope = CoroutineHelpers.appScope;
                SwissPassLoginManager.getDispatcherProvider(manager).getClass();
                kotlinx.coroutines.L_2 dispatchers = kotlinx.coroutines.L_2.a;
                kotlinx.coroutines.A_2.w(scope, L6.p_2.a, null, new SwissPassLoginEndCoroutine(manager, continuation, null), 2);
                return unit;
            }
            default: {
                L6.d_2 scope = CoroutineHelpers.appScope;
                SwissPassLoginManager.getDispatcherProvider(manager).getClass();
                kotlinx.coroutines.L_2 dispatchers = kotlinx.coroutines.L_2.a;
                kotlinx.coroutines.A_2.w(scope, N6.d_2.c, null, new AliasStatusCoroutine(manager, continuation, null), 2);
                return unit;
            }
        }
    }

    /**
     * kind is not checked, so any value other than 0 or 1 falls to the default branch.
     */
    public LaunchAction(SwissPassLoginManager manager, kotlinx.coroutines.j_2 continuation, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.continuation = continuation;
    }
}
