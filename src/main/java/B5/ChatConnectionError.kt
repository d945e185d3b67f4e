package B5

/** The live chat could not be connected or joined; kind 1 carries no message. */
class ChatConnectionError(message: String?) : Error(message) {
    constructor(kind: Int) : this(null as String?)
}
