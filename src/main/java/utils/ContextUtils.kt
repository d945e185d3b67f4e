package utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import appcontext.AppContext

/** The activity [this] context belongs to, unwrapping context wrappers; null when there is none. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

object ContextUtils {
    @JvmStatic
    fun findActivity(context: Context): Activity? = context.findActivity()

    @JvmStatic
    fun showToast(text: String) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(@StringRes text: Int) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(text: String) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showMessage(@StringRes text: Int) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_LONG).show()
    }

    /** An intent carrying [extras], as an activity result. */
    @JvmStatic
    fun intentOf(vararg extras: Pair<String, Any?>): Intent = Intent().putExtras(bundleOf(*extras))

    @JvmStatic
    fun createResultIntent(vararg extras: Pair<String, Any?>): Intent = intentOf(*extras)
}
