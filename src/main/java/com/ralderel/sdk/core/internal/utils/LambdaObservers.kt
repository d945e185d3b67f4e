package com.ralderel.sdk.core.internal.utils

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/** The observer Observable.subscribe(onNext, onError, onComplete) builds: no action when it is subscribed. */
fun <T : Any> lambdaObserver(
    onNext: Consumer<in T>,
    onError: Consumer<in Throwable>,
    onComplete: Action,
): LambdaObserver<T> = LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer())
