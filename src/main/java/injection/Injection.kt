package injection

import org.koin.core.qualifier.Qualifier

typealias AppHelpers = app.util.AppHelpers

fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> = app.util.AppHelpers.lazyResolve(clazz)

fun <T : Any> getKoinDependency(clazz: Class<T>, qualifier: Qualifier?): T =
    app.util.AppHelpers.getDependency(clazz, qualifier)

object Injector {
    fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> = app.util.AppHelpers.lazyResolve(clazz)
}

object AppActivity {
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = app.util.AppHelpers.inject(clazz)
}
