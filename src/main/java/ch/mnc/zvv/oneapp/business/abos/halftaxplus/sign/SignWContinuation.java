package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign;

/**
 * Continuation for load. result and label keep state between suspensions.
 */
public final class SignWContinuation extends j5.c_2
{
	final HalfTaxPlusSignViewModel viewModel;

	public SignWContinuation(HalfTaxPlusSignViewModel viewModel, j5.c_2 continuation)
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
		// Re-enters load with this object, which carries the saved label.
		return viewModel.load(this);
	}
}
