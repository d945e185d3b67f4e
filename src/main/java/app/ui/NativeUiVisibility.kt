package app.ui

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Whether the web view lets the app show its native UI; observers get the latest value first. */
object NativeUiVisibility {
    @JvmField
    val subject: BehaviorSubject<Boolean> = BehaviorSubject.create()
}
