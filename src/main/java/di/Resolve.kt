/*
 * Thin wrappers over the global Koin container for callers that need a typed or class-based
 * lookup. The inject forms return a Lazy that resolves when its value is first read, while get
 * resolves at once. Several objects repeat the same lazy lookup under other names.
 */
package di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/** Resolves [clazz] from the global Koin container on first use. */
fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)

inline fun <reified T : Any> lazyResolve(): Lazy<T> = KoinJavaComponent.inject(T::class.java)

/**
 * Returns a Lazy like lazyResolve; nothing is resolved until its value is read.
 */
fun <T : Any> resolve(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)

inline fun <reified T : Any> resolve(): T = KoinJavaComponent.get(T::class.java)

inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

/**
 * T is not checked against clazz; the cast happens at the caller.
 */
fun <T> koinInject(clazz: Class<*>, qualifier: Qualifier?): T = KoinJavaComponent.get(clazz, qualifier)

/**
 * The supplier, when given, provides the parameters handed to the definition.
 */
fun <T> Class<*>.getKoinDependency(parameters: (() -> ParametersHolder)?): T =
    KoinJavaComponent.get(this, null, parameters)

object Resolver {
    fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}

object Injector {
    fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)

    fun get(clazz: Class<*>, qualifier: Qualifier?): Any = KoinJavaComponent.get(clazz, qualifier)
}

object AppHelpers {
    fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}

object Injection {
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}

object Injections {
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}

object Dependencies {
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}

object KoinHelpers {
    inline fun <reified T : Any> getKoinDependency(): T = KoinJavaComponent.get(T::class.java)
}

typealias DependencyScope = org.koin.core.scope.Scope
