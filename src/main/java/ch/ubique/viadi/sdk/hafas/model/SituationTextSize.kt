package ch.ubique.viadi.sdk.hafas.model

/** The length of the situation texts to return. */
enum class SituationTextSize {
    S,
    M,
    L,
}
