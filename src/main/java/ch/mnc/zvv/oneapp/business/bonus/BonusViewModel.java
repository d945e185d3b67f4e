package ch.mnc.zvv.oneapp.business.bonus;

import androidx.lifecycle.r0_2;
import kotlinx.coroutines.flow.z0;

public final class BonusViewModel extends r0_2
{
	public final Object service = t5.a_2.H(BonusViewModel2.class);

	public final z0 events = kotlinx.coroutines.flow.q_2.b(1, 0, 6);

	public BonusViewModel()
	{
		// The no-arg constructor delegates here; the int argument is not used.
		this(0);
	}

	public BonusViewModel(int ignored)
	{
	}
}
