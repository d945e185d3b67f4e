package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusHeaderCache
{
	/**
	 * Built once at class load around headerContent; all callers share it.
	 */
	public static final androidx.compose.runtime.internal.e_2 content = new androidx.compose.runtime.internal.e_2(BonusContentFactory.headerContent, false, 1139441479);
}
