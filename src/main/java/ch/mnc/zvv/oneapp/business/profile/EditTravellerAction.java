/*
 * Runs one of two actions on an EditTravellerActivity, chosen by kind. Kind 0 builds Koin
 * parameters holding the traveller to edit and the "main traveller" intent flag. Any other kind
 * launches the traveller delete coroutine in the activity's lifecycle scope and returns Unit.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.Traveller;

public final class EditTravellerAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final EditTravellerActivity activity;

    public EditTravellerAction(EditTravellerActivity editTravellerActivity, int kind) {
        this.kind = kind;
        this.activity = editTravellerActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EditTravellerActivity owner = this.activity;
                int code = EditTravellerActivity.DEFAULT_CODE;

                // With no traveller on the activity, a new one is created, and it is marked main
                // when the intent's "main traveller" extra is true.
                Traveller traveller = owner.getTraveller();
                if (traveller == null) {
                    traveller = new Traveller();
                    if (owner.getIntent().getBooleanExtra("main traveller", false)) {
                        traveller.setMain(true);
                    } else {
                        Traveller current = owner.getTraveller();
                        if (current != null && current.isMain()) {
                            traveller.setMain(true);
                        }
                    }
                }
                // Koin parameters are positional: index 0 is the traveller and index 1 is the
                // Boolean flag, so whatever receives them must read that order.
                return new org.koin.core.parameter.ParametersHolder(kotlin.collections.ArraysKt.toMutableList(new Object[]{traveller, Boolean.valueOf(owner.getIntent().getBooleanExtra("main traveller", false))}), null);
            default:
                EditTravellerActivity target = this.activity;
                int defaultCode = EditTravellerActivity.DEFAULT_CODE;
                // The coroutine is tied to the activity's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(target), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DeleteTravellerCoroutine2Kt.deleteTraveller(target, continuation));
                return kotlin.Unit.INSTANCE;
        }
    }
}
