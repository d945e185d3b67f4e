/*
 * Holds three shared e_2 values built from the ContentLambda constants for indices 1, 2 and 3,
 * each with false and its own fixed integer.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.internal.e_2;

public abstract class IconLambdaCache {

    public static final e_2 EMPTY_CONTENT = new e_2(ContentLambda.EMPTY_CONTENT, false, -1655919524);

    public static final e_2 EMPTY_CONTENT_ALT = new e_2(ContentLambda.EMPTY_CONTENT_ALT, false, -1600673610);

    public static final e_2 TINTED_IMAGE = new e_2(ContentLambda.TINTED_IMAGE_CONTENT, false, -780274829);

    static {
        // Created but not kept
        new e_2(SampleContent.EXTRA_CONTENT, false, -1812917816);
    }
}
