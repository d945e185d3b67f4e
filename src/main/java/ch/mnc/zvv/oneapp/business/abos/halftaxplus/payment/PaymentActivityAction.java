/*
 * Runs one activity-bound action picked by kind. Kind 0 returns Koin parameters holding the
 * contract offer from the launch intent, kind 1 opens the purchase summary, and kind 2 or any
 * other value starts a payment coroutine in the activity's lifecycle scope.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import app.callbacks.DispatchLambda;
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusNavigatorKt;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.business.abos.BundleArgs;
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers;
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;

public final class PaymentActivityAction implements kotlin.jvm.functions.Function0 {

    public final HalftaxPlusPaymentActivity activity;
    /**
     * Values 0, 1 and 2 have their own branches; any other value takes the default branch.
     */
    public final int kind;

    public PaymentActivityAction(HalftaxPlusPaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        HalftaxPlusPaymentActivity activity = this.activity;

        switch (kind) {
            case 0:
                int resultCode = HalftaxPlusPaymentActivity.RESULT_CODE;
                Bundle extras = activity.getIntent().getExtras();
                // Below API 33 the offer comes from getParcelable("OFFER"), otherwise from
                // BundleArgs; with no extras the list holds one null, so the holder still has
                // exactly one parameter.
                Object[] items = {extras != null ? (HtaPlusContractOffer) (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? extras.getParcelable("OFFER") : (Parcelable) BundleArgs.getContractOffer(extras)) : null};
                return new org.koin.core.parameter.ParametersHolder(kotlin.collections.ArraysKt.toMutableList(items), null);

            case 1:
                int resultCode2 = HalftaxPlusPurchaseSummaryActivity.RESULT_CODE;
                // Uses the offer currently held by the view model, not the one read from the
                // intent.
                HalftaxPlusNavigatorKt.showPurchaseSummary(activity, activity.getViewModel().getOffer(), false);
                return unit;

            case 2:
                // Launched with plain launch rather than launchWithLoader, and the job is not
                // passed to trackJob, unlike the default branch.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SubmitPaymentCoroutine(activity).run(continuation));
                return unit;

            default:
                androidx.lifecycle.LifecycleCoroutineScope lifecycleOwner = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
                kotlin.coroutines.CoroutineContext ioContext = CoroutineHelpers.getIoContext();
                // StartPaymentCoroutine runs via launchWithLoader on the IO context, with
                // DispatchLambda code 15 as the Function1 argument, and the returned job goes to
                // trackJob.
                activity.trackJob(CoroutineHelpers.launchWithLoader(lifecycleOwner, null, (scope, continuation) -> new StartPaymentCoroutine(activity).run(continuation), (kotlin.jvm.functions.Function1) new DispatchLambda(activity, 15), ioContext), null);
                return unit;
        }
    }
}
