// Stand-in for the chat SDK's client session (no registry serves the SDK): its state stream holds
// the current session, or empty while there is none.
package com.ralderel.sdk.core.internal.ui

import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional

class ClientSession {
    val state: BehaviorSubject<Optional<Any>> = BehaviorSubject.createDefault(Optional.empty())
}
