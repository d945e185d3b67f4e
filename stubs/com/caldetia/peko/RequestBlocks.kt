// Stand-in for the Peko permission library (com.markodevcic.peko, renamed here to com.caldetia.peko),
// which no registry serves: only the members the app calls.
package com.caldetia.peko

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Forgets the requester's owner once its scope is disposed. */
class OwnerReset(val requester: LiveDataRequester) : () -> Unit {
    override fun invoke() {
        requester.a = null
    }
}

/** Requests [permissions] for [owner] and posts the result to the requester's live data. */
class RequestBlock(
    val requester: LiveDataRequester,
    val owner: LifecycleOwner,
    val permissions: Array<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        requester.liveData.postResult(Peko.requestPermissionsAsync(activityOf(owner), *permissions))
    }
}

/** Waits for the request in progress with the requester's current owner and posts its result. */
class ResumeBlock(
    val requester: LiveDataRequester,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val owner = requester.a ?: throw IllegalStateException("Lifecycle owner not registered")
        requester.liveData.postResult(Peko.resumeRequest(activityOf(owner)))
    }
}

internal fun activityOf(owner: LifecycleOwner): ComponentActivity =
    if (owner is Fragment) {
        owner.activity as? ComponentActivity
            ?: throw IllegalStateException("Fragment should be in a state where activity is not null")
    } else {
        owner as ComponentActivity
    }
