// Stand-in for the check-in SDK's callback base type (package com.zalririx.sdk.api.utils), which no
// registry serves: only the members the app's code calls.
package com.zalririx.sdk.api.utils

import java.io.IOException

/** The error outcomes every call of the SDK can have. */
interface Dispatcher {
    fun onAuthError()
    fun onNetworkError(e: IOException)
    fun onServerError()
    fun onUnknownError(cause: Exception)
}
