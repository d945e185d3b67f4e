package util

import android.content.Context

typealias AppHelpers = app.util.AppHelpers

fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> = app.util.AppHelpers.lazyResolve(clazz)

fun getAppContext(): Context = app.context.AppUtils.getAppContext()
