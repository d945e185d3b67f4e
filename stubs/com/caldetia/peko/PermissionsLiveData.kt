// Stand-in for the Peko permission library (com.markodevcic.peko, renamed here to com.caldetia.peko),
// which no registry serves: only the members the app calls.
package com.caldetia.peko

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

/**
 * Live data of permission results. Observing it registers the observing activity or fragment as the
 * owner that requests run for, and resumes a request that a configuration change interrupted.
 */
class PermissionsLiveData : LiveData<PermissionResult>() {
    val a = LiveDataRequester(this)

    override fun observe(owner: LifecycleOwner, observer: Observer<in PermissionResult>) {
        super.observe(owner, observer)
        a.a = owner
        if (Peko.a.get() != null) {
            LifecycleOwnerScope(owner, OwnerReset(a)).launch(block = ResumeBlock(a, null))
        }
    }

    fun postResult(value: PermissionResult) {
        postValue(value)
    }
}

/** Holds the lifecycle owner (`a`) that requests of [liveData] run for; null once it is destroyed. */
class LiveDataRequester(val liveData: PermissionsLiveData) {
    var a: LifecycleOwner? = null
}
