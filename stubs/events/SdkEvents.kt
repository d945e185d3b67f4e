// Stand-in for the live-chat SDK's event subjects (no registry serves the SDK): errors the app
// reports while handling chat pushes.
package events

import io.reactivex.rxjava3.subjects.PublishSubject
import sdkerror.SdkError

object SdkEvents {
    @JvmField val errors: PublishSubject<SdkError> = PublishSubject.create()
}
