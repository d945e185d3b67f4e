package ch.mnc.zvv.oneapp.business.bonus;

import java.util.List;

/** Composable content wrapping a {@link KickbackListContent} for the given items. */
public final class BonusListComposable implements kotlin.jvm.functions.Function2
{
	public final List items;

	public BonusListComposable(List items)
	{
		this.items = items;
	}

	/**
	 * Emits KickbackListContent for items inside K.c_2.j, or skips when Compose reports no change.
	 */
	@Override
	public final Object invoke(Object composerObject, Object changed)
	{
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
		// Skip when nothing changed and the composer allows skipping
		if(((((Number) changed).intValue() & 0x3) != 2) || !composer.getSkipping())
		{
			K.c_2.j(androidx.compose.foundation.layout.j_2.t(androidx.compose.ui.p_2.a, 0f, 0f, 0f, j2.c_2.d, 7), 0L, null, 0f, 0f, 0, null, androidx.compose.runtime.internal.j_2.b(composer, 299855433, new KickbackListContent(items)), composer, 12779526, 94);
		}
		else
		{
			composer.skipToGroupEnd();
		}
		// Returns the same Unit value on both the draw path and the skip path.
		return kotlin.Unit.INSTANCE;
	}
}
