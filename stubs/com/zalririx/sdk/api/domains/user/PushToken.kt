// Stand-in for the check-in SDK's PushToken (package com.zalririx.sdk.api.domains.user), which no
// registry serves: the device's push token as sent to the backend.
package com.zalririx.sdk.api.domains.user

data class PushToken(val token: String)
