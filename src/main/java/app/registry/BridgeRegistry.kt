package app.registry

import java.util.concurrent.CopyOnWriteArraySet

/** The chat connectors that finished starting; a strict start registers its connector here. */
class BridgeRegistry {
    val bridges: MutableSet<Any> = CopyOnWriteArraySet()

    fun register(bridge: Any) {
        bridges.add(bridge)
    }

    companion object {
        @JvmField
        val shared = BridgeRegistry()
    }
}
