// Stand-in for the live-chat SDK's session observables (shrinker-renamed l4.a_2; no registry serves
// the SDK), fed by the chat client (o4.ChatConnector) on the main thread: conversationShown (b) emits when the chat view shows a
// conversation (started or joined: the chat is active), newMessages (a) when the shown conversation got new messages
// (a refresh signal: the app opens the chat).
package l4

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class SessionEvents {
    companion object {
        @JvmField val newMessages: Subject<Any> = PublishSubject.create()
        @JvmField val conversationShown: Subject<Any> = PublishSubject.create()
    }
}
