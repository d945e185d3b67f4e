package app.context

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

/** The application context (see [AppUtils.getAppContext]). */
val ctx: Context
    get() = AppUtils.getAppContext()

/** An intent whose extras are the pairs. */
fun intentOf(vararg pairs: Pair<String, Any?>): Intent = Intent().putExtras(AppUtils.toBundle(*pairs))

/** The activity behind this context, unwrapping context wrappers; null when there is none. */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
