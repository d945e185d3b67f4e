package ch.mnc.zvv.oneapp.business.bonus;

/** Composable content lambdas, one per variant. */
public final class BonusContentFactory implements kotlin.jvm.functions.Function2
{
	/**
	 * Shared instances, one per variant. The cache classes wrap these, so their variant values
	 * must not change.
	 */
	public static final BonusContentFactory headerContent = new BonusContentFactory(0);

	public static final BonusContentFactory chipContent = new BonusContentFactory(1);

	public static final BonusContentFactory spacerContent = new BonusContentFactory(2);
	public final int variant;

	public BonusContentFactory(int variant)
	{
		this.variant = variant;
	}

	@Override
	public final Object invoke(Object composerObject, Object changed)
	{
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
		int changedFlags = ((Number) changed).intValue();
		// Variant 0 draws BonusScreen, 1 calls i4.f_2.h, and any other value draws the detail
		// card.
		switch(variant)
		{
			case 0:
				// Skip when nothing changed and the composer allows skipping
				if(((changedFlags & 0x3) != 2) || !composer.getSkipping())
				{
					BonusComposables.BonusScreen(null, composer, 0);
				}
				else
				{
					composer.skipToGroupEnd();
				}
			return unit;
			case 1:
				if(((changedFlags & 0x3) != 2) || !composer.getSkipping())
				{
					i4.f_2.h(composer, 0);
				}
				else
				{
					composer.skipToGroupEnd();
				}
			return unit;
			default:
				if(((changedFlags & 0x3) != 2) || !composer.getSkipping())
				{
					// Reading detailContent runs BonusDetailCache's static block, which also
					// builds summaryContent from spacerContent.
					K.c_2.j(null, 0L, null, 0f, 0f, j2.c_2.a, null, BonusDetailCache.detailContent, composer, 12779520, 95);
				}
				else
				{
					composer.skipToGroupEnd();
				}
			return unit;
		}
	}
}
