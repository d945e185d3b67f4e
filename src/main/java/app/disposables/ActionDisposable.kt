package app.disposables

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action

/** A Disposable that runs [action] once, when it is disposed. */
fun ActionDisposable(action: Action): Disposable = Disposable.fromAction(action)
