package ch.ubique.viadi.sdk.hafas.model

/** A channel a HIM message is published on, with its links. */
data class HafasRestHimChannel(val name: String?, val url: List<HafasRestHimUrl>?)
