package ch.ubique.viadi.sdk.hafas.model

/** Asks for the situations of connections, each given as the reconstruction infos of its legs. */
data class SituationsForConnectionRequest(
    val connections: List<List<TripReconstructionInfo>>,
    val language: String,
    val textSize: SituationTextSize,
)
