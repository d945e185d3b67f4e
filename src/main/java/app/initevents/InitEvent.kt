package app.initevents

/** The first event of the chat SDK's session stream, before any session exists. */
class InitEvent private constructor() {
    companion object {
        @JvmField
        val initial = InitEvent()
    }
}
