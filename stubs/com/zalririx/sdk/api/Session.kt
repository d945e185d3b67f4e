// Stand-in for the check-in SDK's Session (package com.zalririx.sdk.api), which no registry serves:
// only the members the app's code calls. It lets the project's code run; no server is reached.
package com.zalririx.sdk.api

import com.zalririx.sdk.api.services.User

/** An authorized connection to the SDK's backend for one user. */
interface Session {
    val user: User

    fun logout()
}
