package requestdispatch

/** Sends a failed request again, as a first attempt. */
class SendRequestDeferredAction(private val resend: () -> Unit) : () -> Unit {
    override fun invoke() = resend()
}

/** Sends a failed request again as a retry, so that a further failure is offered as a retry too. */
class SendRequestRetryAction(private val resend: () -> Unit) : () -> Unit {
    override fun invoke() = resend()
}

/** Sends a request once more after a failed secure connection. */
class SendRequestOnceAction(private val resend: () -> Unit) : () -> Unit {
    override fun invoke() = resend()
}
