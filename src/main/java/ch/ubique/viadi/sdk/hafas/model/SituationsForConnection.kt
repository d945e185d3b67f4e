package ch.ubique.viadi.sdk.hafas.model

/** The HIM messages that concern one connection of a [SituationsForConnectionRequest]. */
data class SituationsForConnection(val messages: List<HafasRestHim>)
