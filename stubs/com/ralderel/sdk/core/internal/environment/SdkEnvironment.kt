// Stand-in for the live-chat SDK's runtime environment and its binding (no registry serves the
// SDK). The environment tells the client when it may open a conversation that was requested while
// it was not ready (events: true); without the SDK's runtime nothing emits.
package com.ralderel.sdk.core.internal.environment

import android.app.Application
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class SdkEnvironment(@JvmField val application: Application) {

    private val subject: PublishSubject<Boolean> = PublishSubject.create()

    val events: Observable<Boolean>
        get() = subject.hide()
}

/** Binds the client to its [SdkEnvironment]. */
class EnvironmentBinding(@JvmField val environment: SdkEnvironment)
