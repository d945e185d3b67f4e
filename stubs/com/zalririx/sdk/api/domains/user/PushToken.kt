// Stand-in for the check-in SDK's push token (package com.zalririx.sdk.api.domains.user), which no
// registry serves.
package com.zalririx.sdk.api.domains.user

/** The device's push-messaging token, as the SDK's backend is told it. */
data class PushToken(val value: String)
