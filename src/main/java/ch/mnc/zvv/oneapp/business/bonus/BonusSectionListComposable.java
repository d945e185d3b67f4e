package ch.mnc.zvv.oneapp.business.bonus;

import java.util.List;

/** Composable content showing the given event list. */
public final class BonusSectionListComposable implements kotlin.jvm.functions.Function2
{
	public final List items;

	public BonusSectionListComposable(List items)
	{
		this.items = items;
	}

	/**
	 * Same as BonusArrayListComposable but accepts any List. Both call KickbackEventsKt.EventList.
	 */
	@Override
	public final Object invoke(Object composerObject, Object changed)
	{
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
		// Skip when nothing changed and the composer allows skipping
		if(((((Number) changed).intValue() & 0x3) != 2) || !composer.getSkipping())
		{
			KickbackEventsKt.EventList(items, composer, 0);
		}
		else
		{
			composer.skipToGroupEnd();
		}
		// Returns Unit on both the draw path and the skip path.
		return kotlin.Unit.INSTANCE;
	}
}
