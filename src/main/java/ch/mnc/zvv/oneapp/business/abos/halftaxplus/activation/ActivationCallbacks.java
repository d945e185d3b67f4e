/*
 * Callback for the activation activity, whose behaviour is chosen by an integer kind. Kind 0
 * launches an activation-data load in the activity's lifecycle scope on the IO context, and passes
 * along a second instance of this class with kind 1. Any other kind resets the activity's flow and
 * finishes it. The invoke argument is ignored in both branches.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivationCallbacks implements Function1<Object, Unit> {

    // 0: reload the activation data, 1: reset the flow and close the activity
    public final int kind;

    public final HalftaxPlusActivationActivity activity;

    public ActivationCallbacks(HalftaxPlusActivationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object object) {
        switch (this.kind) {
            case 0: {
                HalftaxPlusActivationActivity activity = this.activity;

                // ActivationDataLoader.load runs as the launched block, with the activity captured
                // by the lambda, and a kind-1 instance is handed to launchWithLoader as the
                // further callback.
                CoroutineHelpers.launchWithLoader(
                        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity),
                        null,
                        (scope, continuation) -> new ActivationDataLoader().load(activity, continuation),
                        new ActivationCallbacks(activity, 1),
                        CoroutineHelpers.getIoContext()
                );

                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, not only 1.
            default: {
                HalftaxPlusActivationActivity activity = this.activity;
                // resetFlow is called before finish, on the same activity instance.
                activity.resetFlow();

                activity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
