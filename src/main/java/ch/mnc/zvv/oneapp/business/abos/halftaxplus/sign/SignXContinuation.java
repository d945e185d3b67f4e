/*
 * Holds the suspend state for HalfTaxPlusSignViewModel.signContract. On resumption it stores the
 * incoming result, flags the label and calls signContract again with itself, so the call can
 * continue from the state kept here. savedValue is one more slot on this object.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign;

public final class SignXContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
	final HalfTaxPlusSignViewModel viewModel;

	public SignXContinuation(HalfTaxPlusSignViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation)
	{
		super(continuation);
		this.viewModel = viewModel;
	}

	Object result;

	int label;

	Object savedValue;

	@Override
	public final Object invokeSuspend(Object $result)
	{
		this.result = $result;
		// Marks the continuation as resumed for the suspend state machine
		this.label |= Integer.MIN_VALUE;
		return viewModel.signContract(this);
	}
}
