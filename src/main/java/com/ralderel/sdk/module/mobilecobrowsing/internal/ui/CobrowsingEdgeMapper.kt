/*
 * Maps a DragPosition to either a CornerShape or a Boolean, depending on the kind passed to the
 * constructor. The companion holds one shared instance for each kind. Kind 0 rounds only the
 * corners away from the edges the position touches. Any other kind reports whether the position
 * touches no edge at all.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import com.ralderel.sdk.core.internal.ui.dragabble.DragPosition
import mapping.Mapper
import shape.CornerShapes

class CobrowsingEdgeMapper(private val kind: Int) : Mapper {
    override fun apply(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws if obj is null or is not a DragPosition, and the same holds in
                // the else branch.
                val position = obj as DragPosition
                // A corner is only rounded when neither of its adjoining edges touches the screen edge
                val shape = CornerShapes.roundedCorners(
                    (if (position.atStart || position.atTop) 0f else 4f),
                    (if (position.atEnd || position.atTop) 0f else 4f),
                    (if (position.atBottom || position.atEnd) 0f else 4f),
                    (if (position.atBottom || position.atStart) 0f else 4f)
                )
                return shape
            }

            else -> {
                val position = obj as DragPosition
                // Example: atTop true gives false, and all four flags false gives true.
                return !(position.atTop || position.atBottom || position.atStart || position.atEnd)
            }
        }
    }

    companion object {
        @JvmField
        val PADDING_MAPPER = CobrowsingEdgeMapper(0)

        @JvmField
        val NO_EDGE_MAPPER = CobrowsingEdgeMapper(1)
    }
}
