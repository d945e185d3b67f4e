// Stand-in for the live-chat SDK's connector (shrinker-renamed o4.c_2) and its bridge (o4.b_2); no
// registry serves the SDK. The chat service can't be reached from here: connecting and loading the
// main view report failure through the error callback the app passes; nothing else happens.
package o4

import android.app.Activity
import android.app.Application
import android.view.View
import kotlinx.coroutines.flow.MutableSharedFlow

class c_2 : a4.u() {
    /** The client's main view, set once the client runs. */
    lateinit var w: View

    /** The co-browsing widgets the client was started with. */
    @JvmField
    val components: MutableList<com.ralderel.sdk.module.mobilecobrowsing.internal.f_2> = ArrayList()

    fun j(onReady: (Any?) -> Unit, onError: W3.c_2) {
        onError.z(Z3.b_2.NETWORK_ERROR, UNAVAILABLE)
    }

    companion object {
        const val UNAVAILABLE = "The live chat service is not available."

        @JvmStatic
        fun l(
            application: Application,
            activity: Activity,
            options: X3.a_2,
            activeState: MutableSharedFlow<*>,
            onConnected: (Any?) -> Unit,
            onError: W3.c_2,
        ) {
            onError.z(Z3.b_2.NETWORK_ERROR, UNAVAILABLE)
        }
    }
}

class b_2 : e4.a_2 {
    override fun c(
        method: String,
        args: Array<String>,
        onResult: com.ralderel.sdk.core.internal.module.conversation.e_2,
        onFailure: com.ralderel.sdk.core.internal.module.conversation.f_2,
    ) {
        onFailure.a()
    }
}
