package ui

typealias ContextUtils = utils.ContextUtils

/** An intent carrying [extras], as an activity result. */
fun extrasIntent(vararg extras: Pair<String, Any?>): android.content.Intent = utils.ContextUtils.intentOf(*extras)
