package ch.mnc.zvv.oneapp.business

import android.content.Context

/** The application context as [appcontext.AppContext] holds it. */
object AppContext {
    @JvmStatic
    val context: Context
        get() = appcontext.AppContext.context

    @JvmStatic
    fun context(): Context = appcontext.AppContext.context

    @JvmStatic
    fun get(): Context = appcontext.AppContext.context
}

/** The application context. */
val ctx: Context
    get() = appcontext.AppContext.context

fun appContext(): Context = appcontext.AppContext.context
