package ch.mnc.zvv.oneapp.business.bonus;

/**
 * Keeps one composable lambda, created at class load, around BonusComposables2.buttonContent.
 */
public abstract class BonusSummaryCache
{
	public static final androidx.compose.runtime.internal.ComposableLambdaImpl content = new androidx.compose.runtime.internal.ComposableLambdaImpl(1812571326, false, BonusComposables2.buttonContent);
}
