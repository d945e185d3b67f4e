package ch.mnc.zvv.oneapp.business.bonus;

/**
 * Continuation for fetchKickbackInfo. savedValue holds a local across the suspension.
 */
public final class BonusViewModelCContinuation extends j5.c_2
{
	final BonusViewModel2 viewModel;

	public BonusViewModelCContinuation(BonusViewModel2 viewModel, j5.c_2 continuation)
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
		// Re-enters fetchKickbackInfo with this object, which carries the saved label.
		return viewModel.fetchKickbackInfo(this);
	}
}
