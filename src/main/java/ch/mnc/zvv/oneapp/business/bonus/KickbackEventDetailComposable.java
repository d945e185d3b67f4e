package ch.mnc.zvv.oneapp.business.bonus;

import ch.mnc.zvv.oneapp.models.KickbackInfo;

/** Composable content showing a single kickback event. */
public final class KickbackEventDetailComposable implements kotlin.jvm.functions.Function2
{
	public final KickbackInfo.KickbackEvent event;

	public KickbackEventDetailComposable(KickbackInfo.KickbackEvent event)
	{
		this.event = event;
	}

	/**
	 * Same body as KickbackEventComposable. Keep the two in step when changing the dialog call.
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
		// Returns Unit on both the draw path and the skip path.
		return kotlin.Unit.INSTANCE;
	}
}
