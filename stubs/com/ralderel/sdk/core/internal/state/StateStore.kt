// Stand-in for the live-chat SDK's state store (no registry serves the SDK): the web view
// controller captures its web view only while the store's flag is false. Without the SDK's
// runtime nothing sets the flag.
package com.ralderel.sdk.core.internal.state

import io.reactivex.rxjava3.subjects.BehaviorSubject

class StateStore {
    @JvmField
    val flagSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
}
