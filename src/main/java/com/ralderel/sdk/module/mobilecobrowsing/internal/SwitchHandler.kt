/*
 * Packs many small callbacks into one class, where the kind given at construction picks what each
 * interface method does: error-logging consumers, Rx predicates and mappers over Holder and
 * Optional values, a converter from stored work specs to WorkInfo, Sentry hooks that leave options
 * unchanged, clear a scope or give no directory, and an insets listener. The interface a caller
 * uses decides which kinds matter, and kinds not listed in a method fall to its else branch.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.work.Data
import androidx.work.WorkInfo.State
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import com.ralderel.sdk.core.internal.utils.Failure
import com.ralderel.sdk.core.internal.utils.Holder
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.utils.Some
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry.OptionsConfiguration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForgetDirPath
import java.util.Optional
import java.util.UUID
import modal.ModalView

class SwitchHandler(
    val kind: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    OptionsConfiguration<SentryAndroidOptions>,
    ScopeCallback,
    SendFireAndForgetDirPath,
    io.reactivex.rxjava3.functions.Predicate<Any>,
    OnApplyWindowInsetsListener,
    androidx.arch.core.util.Function<Any, Any> {

    override fun configure(options: SentryAndroidOptions) {
        // The options are used as they are
    }

    /**
     * Every kind expects a Throwable and throws ClassCastException otherwise; kind 13 reads the
     * message and does nothing with it, and unlisted kinds such as 1 log a modal view inflation
     * warning.
     */
    override fun accept(value: Any) {
        val throwable = value as Throwable
        when (kind) {
            0 -> Logger.logWarning("e", "Could not show indicator: " + throwable.message)
            4 -> Logger.logError("r", "Could not attach touchDummyView to activity.")
            5 -> Logger.logWarning("a", "error apiState$ : " + throwable.message)
            6 -> Logger.logWarning("a", "error onUiIsVisible : " + throwable.message)
            13 -> throwable.message
            else -> {
                val simpleName = ModalView::class.java.simpleName
                throwable.message
                Logger.logWarning(simpleName, "error inflating modal view")
            }
        }
    }

    /**
     * Kind 12 unwraps a Some, kind 15 converts a list, and any other kind unwraps an Optional as
     * an Activity, throwing when it is empty or holds something else.
     */
    override fun apply(value: Any): Any =
        when (kind) {
            12 -> (value as Some).content
            15 -> {
                // Converts stored work specs into WorkInfo objects
                (value as List<WorkSpec.WorkInfoPojo>).map { spec ->
                    val progressList = spec.progress
                    // Only the first progress entry is used; an empty list gives Data.EMPTY.
                    val progress =
                        if (!progressList.isEmpty()) progressList[0] else Data.EMPTY
                    val id = UUID.fromString(spec.id)
                    val tags = HashSet(spec.tags)
                    val intervalDuration = spec.intervalDuration
                    // A zero interval means one-time work, which gets no periodicity info.
                    val isPeriodic = intervalDuration != 0L
                    val periodicity = if (isPeriodic) WorkInfo.PeriodicityInfo(intervalDuration, spec.flexDuration) else null
                    val state = spec.state
                    val runAttemptCount = spec.runAttemptCount
                    val initialDelay = spec.initialDelay
                    // Only enqueued work gets a computed next run time; every other state reports
                    // Long.MAX_VALUE. Inside this branch the first argument reduces to
                    // runAttemptCount > 0, for example true after one failed attempt.
                    val nextScheduleTime = if (state == State.ENQUEUED) {
                        WorkSpec.calculateNextRunTime(
                            state == State.ENQUEUED && runAttemptCount > 0,
                            runAttemptCount,
                            spec.backoffPolicy,
                            spec.backoffDelayDuration,
                            spec.lastEnqueueTime,
                            spec.periodCount,
                            isPeriodic,
                            initialDelay,
                            spec.flexDuration,
                            intervalDuration,
                            spec.nextScheduleTimeOverride,
                        )
                    } else {
                        Long.MAX_VALUE
                    }
                    WorkInfo(
                        id,
                        state,
                        tags,
                        spec.output,
                        progress,
                        runAttemptCount,
                        spec.generation,
                        spec.constraints,
                        initialDelay,
                        periodicity,
                        nextScheduleTime,
                        spec.stopReason,
                    )
                }
            }
            else -> (value as Optional<*>).get() as Activity
        }

    override fun run(scope: IScope) {
        scope.clear()
    }

    override fun getDirPath(): String? = null

    /**
     * Replaces only the bottom padding with the bottom inset of the requested types, keeps the
     * other three paddings, and returns the insets unconsumed so children still see them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(519)
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemInsets.bottom)
        return insets
    }

    /**
     * Kinds 1 and 11 test the Holder's type, kind 2 tests for a non-null value, kind 3 logs the
     * throwable and always returns true, and any other kind tests whether an Optional is present.
     */
    override fun test(value: Any): Boolean =
        when (kind) {
            1 -> (value as Holder) is Failure
            2 -> (value as Holder).value != null
            3 -> {
                Logger.logException("r", "Couldn't add touchDummyView! Retrying...", value as Throwable)
                true
            }
            11 -> (value as Holder) is Some
            else -> (value as Optional<*>).isPresent
        }
}
