package apistate

import app.compose.screens.CallAction
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The latest call action; the chat client accepts or declines the call from it. */
object CallActionStore {
    @JvmField
    val actions: BehaviorSubject<CallAction> = BehaviorSubject.createDefault(CallAction.none)
}
