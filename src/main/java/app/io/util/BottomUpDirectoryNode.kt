package app.io.util

import java.io.File

/** Node for a directory guaranteeing that all its children are walked before the [File] it represents. */
internal class BottomUpDirectoryNode(private val walker: FileTreeWalkIterator, rootDir: File) : FileWalkNode(rootDir) {
    private var rootReturned = false

    private var childIndex = 0

    private var children: kotlin.Array<File>? = null

    private var childrenExhausted: Boolean = false


    override fun nextFile(): File? {
        // Children are listed once, on the first call. An unreadable directory yields no children
        // but is still returned itself.
        if (!childrenExhausted && children == null) { // is it on start?
            children = root.listFiles()

            // directory can not be read
            if (children == null) {
                childrenExhausted = true
            }
        }
        children?.let { kids ->
            if (childIndex < kids.size) {
                return kids.get(childIndex++)
            }
        }

        // The directory comes after all its children and is returned only once.
        return if (!rootReturned) {
            rootReturned = true
            root
        } else {
            null //nothing more
        }
    }

}
