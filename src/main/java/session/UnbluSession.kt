package session

import com.ralderel.sdk.core.internal.utils.CoreState
import events.SdkEvents
import io.reactivex.rxjava3.subjects.PublishSubject
import sdkerror.SdkError

/** The chat session's shared streams and its open conversation. */
object UnbluSession {
    /** Answers the SDK sends back to asynchronous calls of the page. */
    @JvmField
    val sendAsyncJSResponseSubject: PublishSubject<Any> = PublishSubject.create()

    /** The SDK's error stream. */
    val errorSubject: PublishSubject<SdkError>
        get() = SdkEvents.errors

    /** Keeps the id of the conversation the page has open (null: none). */
    @JvmStatic
    fun updateOpenConversationId(conversationId: String?) {
        CoreState.session.conversationId = conversationId
    }
}
