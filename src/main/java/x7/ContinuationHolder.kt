package x7

/** Listener group; [a] selects the callback, [b] is what it works on (kind 25: a continuation). */
class ContinuationHolder(@JvmField val b: Any?, @JvmField val a: Int)
