package x7

/** Listener group; [kind] selects the callback, [target] is what it works on (kind 25: a continuation). */
class ContinuationHolder(@JvmField val target: Any?, @JvmField val kind: Int)
