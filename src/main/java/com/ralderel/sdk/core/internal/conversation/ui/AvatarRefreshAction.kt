/*
 * Callback that dismisses the given indicator view each time it is invoked.
 */
package com.ralderel.sdk.core.internal.conversation.ui

internal class AvatarRefreshAction(
    private val avatarComponent: MobileIndicatorView
) : () -> Unit {
    override fun invoke() {
        avatarComponent.dismiss()
    }
}
