package app.context

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import utils.findActivity

object ContextUtils {
    /** The AppCompatActivity the context belongs to, unwrapping ContextWrappers; null when there is none. */
    @JvmStatic
    fun findAppCompatActivity(context: Context): AppCompatActivity? = context.findActivity() as? AppCompatActivity

    /** A result intent carrying the given extras. */
    @JvmStatic
    fun createBundle(vararg extras: Pair<String, Any?>): Intent = utils.ContextUtils.intentOf(*extras)
}

/** The AppCompatActivity this context belongs to, or null; see [ContextUtils.findAppCompatActivity]. */
fun Context.findAppCompatActivity(): AppCompatActivity? = ContextUtils.findAppCompatActivity(this)
