/*
 * Holds one shared e_2 built from SampleContent.ICON_CONTENT with false and a fixed integer.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.internal.e_2;

public abstract class IconLambdas {

    public static final e_2 ICON = new e_2(SampleContent.ICON_CONTENT, false, 953416826);
}
