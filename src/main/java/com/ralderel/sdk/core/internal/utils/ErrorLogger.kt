/*
 * RxJava error consumer that logs each throwable's message at error level.
 */
package com.ralderel.sdk.core.internal.utils

object ErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // A throwable without a message logs the text "null".
        AppLogger.error("m", throwable.message.toString())
    }
}
