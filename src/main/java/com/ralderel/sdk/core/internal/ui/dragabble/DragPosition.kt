package com.ralderel.sdk.core.internal.ui.dragabble

/** The screen edges an overlay touches. */
data class DragPosition(
    val atTop: Boolean,
    val atBottom: Boolean,
    val atStart: Boolean,
    val atEnd: Boolean,
) {
    /** The edges as bits: 1 top, 2 bottom, 4 start, 8 end. */
    constructor(edges: Int) : this(edges and 1 != 0, edges and 2 != 0, edges and 4 != 0, edges and 8 != 0)

    val top: Boolean get() = atTop

    val bottom: Boolean get() = atBottom

    val left: Boolean get() = atStart

    val right: Boolean get() = atEnd
}
