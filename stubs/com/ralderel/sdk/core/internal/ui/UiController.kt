// Stand-in for the chat SDK's UI controller (no registry serves the SDK): it carries the chat UI's
// show/hide requests and the back presses the web view controller handles, and answers whether the
// UI is visible.
package com.ralderel.sdk.core.internal.ui

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class UiController {
    /** Show (true) and hide (false) requests; the latest one is the UI's visibility. */
    val uiEvents: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** Back presses while the chat UI is up: each carries the callback told whether it was handled. */
    val uiUpdates: PublishSubject<Any> = PublishSubject.create()

    fun getIsUiVisibleValue(): Boolean = uiEvents.value == true
}
