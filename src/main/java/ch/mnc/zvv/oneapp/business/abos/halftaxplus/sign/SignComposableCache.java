/*
 * Keeps one composable lambda, created at class load, wrapping what
 * SignButtonTextKt.getSignButtonText() returns.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign;

public abstract class SignComposableCache {
	public static final androidx.compose.runtime.internal.ComposableLambdaImpl content = new androidx.compose.runtime.internal.ComposableLambdaImpl(1202057157, false, SignButtonTextKt.getSignButtonText());
}
