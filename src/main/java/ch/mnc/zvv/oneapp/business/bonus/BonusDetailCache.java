/*
 * Builds two shared composable lambdas in a single static block, so reading either field creates
 * both. One wraps BonusComposables2.cardContent; the other wraps the spacer variant of
 * BonusContentFactory.
 */
package ch.mnc.zvv.oneapp.business.bonus;

public abstract class BonusDetailCache
{
	public static final androidx.compose.runtime.internal.ComposableLambdaImpl detailContent;

	public static final androidx.compose.runtime.internal.ComposableLambdaImpl summaryContent;
	static {
		detailContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(2019220417, false, BonusComposables2.cardContent);
		summaryContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(224218681, false, BonusContentFactory.spacerContent);
	}
}
