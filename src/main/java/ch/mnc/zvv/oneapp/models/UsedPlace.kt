package ch.mnc.zvv.oneapp.models

/** A stop the user searched for or marked as favourite; stored in the UsedPlace table. */
data class UsedPlace(
    val didok: Int,
    val stop: Stop,
    var favoriteAt: Long?,
    var lastUsed: Long?,
)
