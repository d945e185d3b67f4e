package app.callbacks3

/** A command to the chat UI, posted on the client's event stream (kind 7 follows an error event). */
class UiCommand(@JvmField val kind: Int)
