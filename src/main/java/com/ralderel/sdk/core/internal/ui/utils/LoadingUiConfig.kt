package com.ralderel.sdk.core.internal.ui.utils

import android.graphics.Color

/**
 * The device loading screen's texts and colours as the page configures them (JsBridge's
 * setLocalizedTexts and setConfiguration) and reports them back (getConfiguration). The colours
 * are my defaults: the tree sets none.
 */
object LoadingUiConfig {
    /** Title. */
    @JvmField var title: String? = null

    /** Message. */
    @JvmField var message: String? = null

    /** Background colour. */
    @JvmField var backgroundColor: Int = Color.WHITE

    /** The loading bubble's colour. */
    @JvmField var bubbleColor: Int = Color.LTGRAY
}
