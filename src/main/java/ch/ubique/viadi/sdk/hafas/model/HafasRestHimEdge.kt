package ch.ubique.viadi.sdk.hafas.model

/** A section of the network that a HIM message affects. */
data class HafasRestHimEdge(val polylineGroup: HafasRestHimPolylineGroup?)
