// Stand-in for the live-chat SDK's JavaScript bridge (shrinker-renamed e4.a_2; no registry serves the
// SDK): callMethod (c) calls a method of the chat page with string arguments and a result and a failure callback.
package e4

import com.ralderel.sdk.core.internal.module.conversation.e_2
import com.ralderel.sdk.core.internal.module.conversation.f_2

interface PageBridge {
    fun callMethod(method: String, args: Array<String>, onResult: e_2, onFailure: f_2)
}
