package app.io.util

import java.io.File

/**
 * Node for a directory enabling to walk its children after walking its [File] itself.
 */
internal class TopDownDirectoryNode(private val walker: FileTreeWalkIterator, rootDir: File) : FileWalkNode(rootDir) {
    private var rootReturned = false

    private var children: kotlin.Array<File>? = null
    private var childIndex = 0

    override fun nextFile(): File? {
        //This is only invoked in first iteration to retrieve root File - the following iterations walk through its children
        if (!rootReturned) {
            rootReturned = true
            return root
        } else if ((children != null && childIndex >= children!!.size)) { //all children are already walked
            return null
        } else if (children == null) {//contains null if the dir is not available to read
            children= root.listFiles() //init children
            // An unreadable or empty directory ends this node, since the directory itself was
            // already returned.
            if (children == null || children!= null && children!!.isEmpty()) {
                return null
            }
        }

        // Children come in listFiles order, which is unspecified.
        return children?.get(childIndex++)!!
    }

}
