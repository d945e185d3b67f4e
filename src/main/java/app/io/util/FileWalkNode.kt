package app.io.util

import java.io.File

/**
 * The walker compares a node's own file against root to tell it apart from its children.
 */
internal abstract class FileWalkNode(val root: File) {
    /** Returns the next file of this node, or null when the node is exhausted. */
    abstract fun nextFile(): File?
}
