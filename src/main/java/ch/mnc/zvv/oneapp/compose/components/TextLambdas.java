/*
 * Holds one shared e_2 built from SampleContent.TEXT_CONTENT with false and a fixed integer.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.internal.e_2;

public abstract class TextLambdas {

    public static final e_2 TEXT = new e_2(SampleContent.TEXT_CONTENT, false, -760395905);
}
