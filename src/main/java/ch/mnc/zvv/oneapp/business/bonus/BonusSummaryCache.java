package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusSummaryCache
{
	/**
	 * Built once at class load around BonusComposables2.buttonContent; shared by all callers.
	 */
	public static final androidx.compose.runtime.internal.e_2 content = new androidx.compose.runtime.internal.e_2(BonusComposables2.buttonContent, false, 1812571326);
}
