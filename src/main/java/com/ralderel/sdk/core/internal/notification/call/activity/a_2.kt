package com.ralderel.sdk.core.internal.notification.call.activity

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

import app.databinding.InteractionCenterFeedbackBinding
import app.databinding.ProfileBinding5
import app.databinding.ProfileFormBinding
import app.databinding.PromoCodeBinding
import app.databinding.SearchFormBinding

import ch.datatrans.payment.paymentmethods.GooglePayConfig
import com.ralderel.sdk.core.internal.utils.SdkLog

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

/**
 * Several callback implementations in one class.
 * @param b the object the selected callback works on.
 * @param a selects which callback behaviour is used.
 */
@Suppress(
    "UNCHECKED_CAST",
)
/**
 * The type of b depends on the kind in a. Each method casts b to the type it expects, so calling a
 * method on an instance built for another kind throws ClassCastException at that cast.
 */
class a_2(@JvmField val b: Any?, @JvmField val a: Int) :
    InverseBindingListener,
    W3.FailureCallback {

    /**
     * Builds an instance of kind 2 holding the Google Pay configuration.
     */
    constructor(config: GooglePayConfig) : this(config, 2)

    /**
     * Builds an instance of kind 3 holding the date normalized to yyyy-MM-dd.
     */
    constructor(s: String) : this(formatDate(s), 3)

    /** Kind 22, joinConversation's failure (ChatViewLoader): b is the loader's error listener. */
    override fun onFailure() {
        val callback = b as io.sentry.android.core.internal.util.JoinFailureListener
        o4.ChatConnector.G
        SdkLog.debug("c", "Failed to join conversation.")
        callback.onFailure()
    }

    /** The join failed with [errorType] and [message]: the waiting loader fails with an Error, which its caller shows. */
    fun y(errorType: Z3.h_2?, message: String?) {
        val callback = b as io.sentry.android.core.internal.util.JoinFailureListener
        o4.ChatConnector.G
        SdkLog.debug("c", "Failed to join conversation.")
        val error = Z3.ErrorCode.UNEXPECTED_EXECUTION_ERROR
        val holder = callback.target as x7.ContinuationHolder
        Timber.e("$error: $message")
        (holder.target as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.failure(B5.ChatConnectionError(1)))
    }

    /**
     * Writes the edited view value back into the bound view model.
     */
    override fun onChange() {
        when (a) {
            12 -> {
                val binding = b as PromoCodeBinding
                val checked = binding.confirmationSwitch.isChecked
                // With no view model bound, the edited value is dropped.
                binding.mViewModel?.confirmationChecked?.let { liveData ->
                    liveData.value = checked
                }
            }
            13 -> {
                val binding = b as ProfileFormBinding
                val text = TextViewBindingAdapter.getTextString(binding.emailInput)
                binding.viewModel?.email?.set(text)
            }
            14 -> {
                val binding = b as InteractionCenterFeedbackBinding
                val text = TextViewBindingAdapter.getTextString(binding.feedbackInput)
                binding.viewModel?.message?.set(text)
            }
            16 -> {
                val binding = b as SearchFormBinding
                val text = TextViewBindingAdapter.getTextString(binding.searchInput)
                binding.commonState?.query?.set(text)
            }
            17 -> {
                val binding = b as ProfileBinding5
                val checked = binding.notifyToggle.isChecked
                // notifyToggle shows travellers2 (ProfileBinding5), so its change goes back there.
                binding.mViewModel?.travellers2?.let { liveData ->
                    liveData.value = checked
                }
            }
        }
    }

    /**
     * Helpers to create the object held by an instance.
     */
    companion object {

        private fun formatDate(s: String): String {
            // Locale.US makes digit parsing independent of the device locale. Formats are created
            // per call because SimpleDateFormat instances must not be shared across threads.
            val apiDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
            var date: Date

            try {
                // dd.MM.yyyy is tried first, and yyyy-MM-dd only if it fails. Parsing is lenient
                // and reads only a leading match, so an out-of-range day rolls over and trailing
                // text is ignored.
                date = apiDateFormat.parse(s)!!
            } catch (e: ParseException) {
                // ignore, then try next format
                val serverDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                try {
                    date = serverDateFormat.parse(s)!!
                } catch (e2: ParseException) {
                    // The two parse errors are not attached to the thrown exception.
                    throw IllegalArgumentException("Illegal date format, must be " + "dd.MM.yyyy or yyyy-MM-dd.")
                }
            }
            return kotlin.run {
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                outputFormat.format(date)
            }
        }
    }
}