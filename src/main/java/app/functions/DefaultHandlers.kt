package app.functions

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

/** RxJava's default callbacks, under the names the chat SDK uses. */
object DefaultHandlers {
    @JvmField
    val emptyConsumer: Consumer<Any> = Functions.emptyConsumer()

    /** Reports an error no onError handled (OnErrorNotImplementedException). */
    @JvmField
    val missingErrorHandler: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    /** Hands the error to RxJavaPlugins.onError. */
    @JvmField
    val errorFallback: Consumer<Throwable> = Functions.ERROR_CONSUMER

    @JvmField
    val emptyAction: Action = Functions.EMPTY_ACTION
}
