package app.io.util

import java.io.File

/** Node for a single file: returns it once. */
internal class SingleFileWalkStep(rootFile: File) : FileWalkNode(rootFile) {
    private var visited = false

    override fun nextFile(): File? {
        if (visited) return null
        visited = true
        return root
    }
}
