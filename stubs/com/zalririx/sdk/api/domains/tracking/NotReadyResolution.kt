// Stand-in for the check-in SDK's NotReadyResolution (package com.zalririx.sdk.api.domains.tracking),
// which no registry serves: only the members the app's code calls.
package com.zalririx.sdk.api.domains.tracking

/** What the user can do about a not-ready state. */
sealed class NotReadyResolution {
    /** Another tracker of the user is still open; [close] ends it. */
    class CloseTracker(private val onClose: () -> Unit) : NotReadyResolution() {
        operator fun invoke() = onClose()
    }
}
