package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusDetailCache
{
	public static final androidx.compose.runtime.internal.e_2 detailContent;

	public static final androidx.compose.runtime.internal.e_2 summaryContent;
	static {
		detailContent = new androidx.compose.runtime.internal.e_2(BonusComposables2.cardContent, false, 2019220417);
		summaryContent = new androidx.compose.runtime.internal.e_2(BonusContentFactory.spacerContent, false, 224218681);
	}
}
