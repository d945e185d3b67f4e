package app.compose.screens

/** What the user did on an incoming chat call; the call-action store starts at [none]. */
sealed class CallAction {
    companion object {
        @JvmField
        val none: NoCallAction = NoCallAction()
    }
}

class NoCallAction : CallAction()

class AcceptCallAction : CallAction()

class DeclineCallAction : CallAction()
