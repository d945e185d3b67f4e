/*
 * Holds the suspend state for BonusViewModel2.fetchKickbackInfo. On resumption it stores the
 * result, flags the label and calls fetchKickbackInfo again with this object, so the call can
 * continue from the state kept here, including savedValue.
 */
package ch.mnc.zvv.oneapp.business.bonus;

public final class BonusViewModelCContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
	final BonusViewModel2 viewModel;

	public BonusViewModelCContinuation(BonusViewModel2 viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation)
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
		return viewModel.fetchKickbackInfo(this);
	}
}
