package ch.mnc.zvv.oneapp.business.bonus;

import ch.mnc.zvv.oneapp.models.KickbackInfo;

/** Composable content showing a single kickback event. */
public final class KickbackEventComposable implements kotlin.jvm.functions.Function2
{
	public final KickbackInfo.KickbackEvent event;

	public KickbackEventComposable(KickbackInfo.KickbackEvent event)
	{
		this.event = event;
	}

	/**
	 * This and KickbackEventDetailComposable open the same KickbackEventDialog for event.
	 */
	@Override
	public final Object invoke(Object composerObject, Object changed)
	{
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
		// Skip when nothing changed and the composer allows skipping
		if(((((Number) changed).intValue() & 0x3) != 2) || !composer.getSkipping())
		{
			BonusHistoryComposablesKt.KickbackEventDialog(event, composer, 0);
		}
		else
		{
			composer.skipToGroupEnd();
		}
		// Returns Unit whether the dialog was emitted or skipped.
		return kotlin.Unit.INSTANCE;
	}
}
