/*
 * Callback that dismisses the indicator view and then clears the overlay's avatarComponent
 * reference, so the overlay no longer holds the dismissed view.
 */
package com.ralderel.sdk.core.internal.conversation.ui

internal class AvatarResetAction(
    private val avatarComponent: MobileIndicatorView,
    private val overlay: SupportSessionOverlay,
) : () -> Unit {
    override fun invoke() = init(avatarComponent, overlay)

    private fun init(
        avatarComponent: MobileIndicatorView,
        overlay: SupportSessionOverlay
    ) {
        avatarComponent.dismiss()

        overlay.avatarComponent = null
    }
}
