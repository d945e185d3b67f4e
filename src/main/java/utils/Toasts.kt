package utils

/** Shows [text] as a short toast. */
fun showToast(text: String) = ContextUtils.showToast(text)
