package sync

import tiles.Tile

/**
 * The tile slots of the screenshot capturer, guarded by the object's own monitor: [label] is the
 * MD5 of the frame the tiles were cut from; the first set and the second (other quality) set are
 * each handed out once, as the delivered flags record.
 */
class Transaction2 {
    var label: String = ""
    var firstTiles: Array<Tile>? = null
    var firstDelivered: Boolean = false
    var secondTiles: Array<Tile>? = null
    var secondDelivered: Boolean = false
}
