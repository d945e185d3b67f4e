package appcontext

import android.content.Context

/** The application context, set by the application on start (locale-wrapped when overridden). */
object AppContext {
    @JvmStatic
    lateinit var context: Context

    @JvmStatic
    fun get(): Context = context
}

/** The application context (see [AppContext]). */
fun getAppContext(): Context = AppContext.context
