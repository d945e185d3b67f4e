package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import markers.MarkerEvent

/**
 * Keeps the activity that marker events are shown on (ActivityAssigner replaces it on every
 * activity change) and the subscriptions that CapturingModule releases on teardown.
 */
class MarkerEventProcessor {
    var activity: Activity? = null

    val disposables = CompositeDisposable()

    /** The agent's marks, for the overlay that draws them on activity (not in this program). */
    val markers: PublishSubject<MarkerEvent> = PublishSubject.create()

    fun handle(event: MarkerEvent) {
        markers.onNext(event)
    }
}
