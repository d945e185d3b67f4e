package ch.mnc.zvv.oneapp.api.hafas

/**
 * A departure or arrival board: the elements of either kind of board.
 */
interface BoardResponse {
    val elements: List<DepartureElement>
}
