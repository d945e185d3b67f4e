// Stand-in for the live-chat SDK's event subjects (no registry serves the SDK): errors the app
// reports while handling chat pushes, and the client's state, session and ready streams.
package events

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import sdkerror.SdkError

object SdkEvents {
    @JvmField val errors: PublishSubject<SdkError> = PublishSubject.create()

    @JvmField val stateEvents: BehaviorSubject<Any> = BehaviorSubject.create()

    @JvmField val sessionEvents: BehaviorSubject<Any> = BehaviorSubject.createDefault(app.initevents.InitEvent.initial)

    @JvmField val readyEvents: PublishSubject<Any> = PublishSubject.create()
}
