/*
 * Holds two shared e_2 values, built once from ContentLambda.ICON_CONTENT and from
 * SampleContent.COMPOSABLE_CONTENT, each with false and its own fixed integer.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.internal.e_2;

public abstract class ComposableLambdas {

    public static final e_2 ICON = new e_2(ContentLambda.ICON_CONTENT, false, 1669294329);

    public static final e_2 CONTENT = new e_2(SampleContent.COMPOSABLE_CONTENT, false, -2076837884);
}
