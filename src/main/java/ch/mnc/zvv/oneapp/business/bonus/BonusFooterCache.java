package ch.mnc.zvv.oneapp.business.bonus;

/**
 * Keeps one composable lambda, created at class load, around BonusContentFactory's chip variant.
 */
public abstract class BonusFooterCache
{
	public static final androidx.compose.runtime.internal.ComposableLambdaImpl content = new androidx.compose.runtime.internal.ComposableLambdaImpl(711673851, false, BonusContentFactory.chipContent);
}
