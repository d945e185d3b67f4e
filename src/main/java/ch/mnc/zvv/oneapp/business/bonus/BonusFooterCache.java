package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusFooterCache
{
	/**
	 * Built once at class load around chipContent; all callers share it.
	 */
	public static final androidx.compose.runtime.internal.e_2 content = new androidx.compose.runtime.internal.e_2(BonusContentFactory.chipContent, false, 711673851);
}
