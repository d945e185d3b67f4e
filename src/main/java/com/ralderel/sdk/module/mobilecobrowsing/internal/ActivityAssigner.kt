/*
 * Acts as an Activity callback that saves each received activity on the shared
 * MarkerEventProcessor.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity

class ActivityAssigner(
    private val presenter: MarkerEventProcessor,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        presenter.activity = activity
    }
}
