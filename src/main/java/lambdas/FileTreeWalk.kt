package lambdas

import app.io.util.FileTreeWalkIterator
import java.io.File

/**
 * Walks the file tree from [start], depth first, directories before or after their children
 * as [direction] says.
 */
class FileTreeWalk(
    val start: File,
    val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN
) : Sequence<File> {
    override fun iterator(): Iterator<File> = FileTreeWalkIterator(this)
}
