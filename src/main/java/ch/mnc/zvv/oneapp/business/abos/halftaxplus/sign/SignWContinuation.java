/*
 * Holds the suspend state for HalfTaxPlusSignViewModel.loadGtcUrl. On resumption it stores the
 * incoming result, flags the label and calls loadGtcUrl again with itself, so the call can
 * continue from the state kept in this object.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign;

public final class SignWContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
	final HalfTaxPlusSignViewModel viewModel;

	public SignWContinuation(HalfTaxPlusSignViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation)
	{
		super(continuation);
		this.viewModel = viewModel;
	}

	Object result;

	int label;

	@Override
	public final Object invokeSuspend(Object $result)
	{
		this.result = $result;
		// Marks the continuation as resumed for the suspend state machine
		this.label |= Integer.MIN_VALUE;
		return viewModel.loadGtcUrl(this);
	}
}
