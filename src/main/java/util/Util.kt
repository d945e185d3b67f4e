/*
 * Lazy Koin lookups by class, and the application context.
 */
package util

import android.content.Context
import org.koin.java.KoinJavaComponent

fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)

fun getAppContext(): Context = appcontext.AppContext.get()
