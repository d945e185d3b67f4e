/*
 * Composable body for one kickback event. Unless Compose lets it skip, it builds a
 * KickbackCardContent from the five captured values. It wraps that content through
 * androidx.compose.runtime.internal.j_2.b and passes it as the content argument of a K.c_2.j call.
 */
package ch.mnc.zvv.oneapp.business.bonus;

import android.content.Context;
import ch.mnc.zvv.oneapp.models.KickbackInfo;

/** Composable content wrapping a {@link KickbackCardContent} for one kickback event. */
public final class KickbackDetailComposable implements kotlin.jvm.functions.Function2
{
	public final Long timestamp;

	public final KickbackInfo.KickbackEvent event;

	public final String title;

	public final Context context;

	public final String label;

	/**
	 * The five values are fixed at construction, so showing a different event or label needs a new
	 * instance.
	 */
	public KickbackDetailComposable(Long timestamp, KickbackInfo.KickbackEvent event, String title, Context context, String label)
	{
		this.timestamp = timestamp;
		this.event = event;
		this.title = title;
		this.context = context;
		this.label = label;
	}

	@Override
	public final Object invoke(Object composerObject, Object changed)
	{
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
		// Skip when nothing changed and the composer allows skipping
		if(((((Number) changed).intValue() & 0x3) != 2) || !composer.getSkipping())
		{
			// A fresh KickbackCardContent is built on every call that is not skipped, so it always
			// gets this instance's current fields.
			K.c_2.j(androidx.compose.foundation.layout.j_2.t(androidx.compose.ui.p_2.a, 0f, 0f, 0f, j2.c_2.d, 7), 0L, null, 0f, 0f, 0, null, androidx.compose.runtime.internal.j_2.b(composer, 1943347208, new KickbackCardContent(this.timestamp, this.event, this.title, this.context, this.label)), composer, 12779526, 94);
		}
		else
		{
			// Skipping keeps what the last full call emitted in place.
			composer.skipToGroupEnd();
		}
		return kotlin.Unit.INSTANCE;
	}
}
