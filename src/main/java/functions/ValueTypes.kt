/*
 * Shorter names for java.util.function's Consumer, Function and Predicate interfaces.
 */
package functions

typealias ValueConsumer<T> = java.util.function.Consumer<T>

typealias ValueFunction<T, R> = java.util.function.Function<T, R>

typealias ValuePredicate<T> = java.util.function.Predicate<T>
