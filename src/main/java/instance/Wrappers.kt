/*
 * Shorter names for Koin's factory and singleton instance factories.
 */
package instance

typealias FactoryWrapper<T> = org.koin.core.instance.FactoryInstanceFactory<T>

typealias SingletonWrapper<T> = org.koin.core.instance.SingleInstanceFactory<T>
