/*
 * Holds the suspend state for BonusViewModel2.applyAuth. On resumption it stores the result, flags
 * the label and calls applyAuth again with null and this object, so the call can continue from the
 * state kept here rather than from an argument.
 */
package ch.mnc.zvv.oneapp.business.bonus;

public final class BonusViewModelAContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
	final BonusViewModel2 viewModel;

	public BonusViewModelAContinuation(BonusViewModel2 viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation)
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
		return viewModel.applyAuth(null, this);
	}
}
