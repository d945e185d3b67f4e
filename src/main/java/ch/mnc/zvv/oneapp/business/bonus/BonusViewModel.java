/*
 * Holds a BonusViewModel2 injected lazily through Koin and a shared event flow; both constructors
 * only set up these fields.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class BonusViewModel extends ViewModel
{
	public final kotlin.Lazy<BonusViewModel2> repository = org.koin.java.KoinJavaComponent.inject(BonusViewModel2.class);

	/**
	 * Replay 1 hands the newest event to each new collector. With no extra buffer, an emit
	 * suspends while a collector has not yet taken that slot.
	 */
	public final MutableSharedFlow events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

	public BonusViewModel()
	{
		this(0);
	}

	public BonusViewModel(int ignored)
	{
	}
}
