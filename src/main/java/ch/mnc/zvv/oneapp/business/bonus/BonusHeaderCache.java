package ch.mnc.zvv.oneapp.business.bonus;

/**
 * Keeps one composable lambda, created at class load, around BonusContentFactory's header variant,
 * which draws BonusScreen.
 */
public abstract class BonusHeaderCache
{
	public static final androidx.compose.runtime.internal.ComposableLambdaImpl content = new androidx.compose.runtime.internal.ComposableLambdaImpl(1139441479, false, BonusContentFactory.headerContent);
}
