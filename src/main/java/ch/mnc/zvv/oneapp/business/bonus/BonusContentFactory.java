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
					// The bonus screen with its default view model.
					BonusComposablesKt.BonusScreen(null, composer, 0, 1);
				}
				else
				{
					composer.skipToGroupEnd();
				}
			return unit;
			case 1:
				if(((changedFlags & 0x3) != 2) || !composer.getSkipping())
				{
					// i4.f_2.h, a composable without parameters that no file holds; nothing draws
					// this variant (BonusFooterCache's content has no caller).
					throw new UnsupportedOperationException("The bonus chip composable is not in this program");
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
					// K.c_2.j is the content card (ui.ContentCard), here with its default modifier.
					ui.ContentCardKt.ContentCard(null, (kotlin.jvm.functions.Function3) BonusDetailCache.detailContent, composer, 0, 1);
				}
				else
				{
					composer.skipToGroupEnd();
				}
			return unit;
		}
	}
}
