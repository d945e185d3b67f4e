package extensions

import androidx.annotation.StringRes
import utils.ContextUtils

/** Shows the string [text] as a short toast. */
fun showToast(@StringRes text: Int) = ContextUtils.showToast(text)
