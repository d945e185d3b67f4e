package B5

/** Thrown where an operation can't be done; kind 1 carries no message. */
class v0_2(message: String?) : Error(message) {
    constructor(kind: Int) : this(null as String?)
}
