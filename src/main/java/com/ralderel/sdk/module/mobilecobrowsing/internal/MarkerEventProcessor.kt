package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Keeps the activity that marker events are shown on (ActivityAssigner replaces it on every
 * activity change) and the subscriptions that CapturingModule releases on teardown.
 */
class MarkerEventProcessor {
    var activity: Activity? = null

    val disposables = CompositeDisposable()
}
