package incomingcall

import com.ralderel.sdk.core.internal.notification.call.IncomingCallService
import io.reactivex.rxjava3.subjects.PublishSubject

/** Actions taken on the incoming call (answer, reject, …): the call service's shared subject. */
object IncomingCallEvents {
    val callEvents: PublishSubject<Any>
        get() = IncomingCallService.callSubject
}
