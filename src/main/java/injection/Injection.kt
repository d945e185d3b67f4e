/*
 * Thin entry points to Koin's global container for code that cannot use Koin's Kotlin helpers.
 */
package injection

import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/**
 * Returns a lazy value that resolves the class from Koin on first access.
 */
fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)

/**
 * Resolves at once, using the qualifier when one is given.
 */
fun <T : Any> getKoinDependency(clazz: Class<T>, qualifier: Qualifier?): T = KoinJavaComponent.get(clazz, qualifier)

object Injector {
    fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}

object AppActivity {
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}
