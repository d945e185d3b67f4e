// Stand-in for the check-in SDK's DispatcherWithAuthedApiCall (package com.zalririx.sdk.api.utils),
// which no registry serves: the outcomes of a call made with the user's authorization.
package com.zalririx.sdk.api.utils

import java.io.IOException

interface DispatcherWithAuthedApiCall<T> {
    fun onResult(t: T)
    fun onNetworkError(e: IOException)
    fun onAuthError()
    fun onServerError()
    fun onUnknownError(cause: Exception)
}
