package app.io.util

import lambdas.FileTreeWalk
import kotlin.io.FileWalkDirection
import java.io.File
import java.util.ArrayDeque

/**
 * Iterator of [File] implementing file tree walk.
 *
 * Files are iterated in depth-first order.
 *
 * Order of children is undefined.
 *
 * @constructor Creates a file tree walk
 */
internal class FileTreeWalkIterator(private val options : FileTreeWalk) : AbstractIterator<File>() {
    /** Stack of directory states, beginning from the directory user called [walk] upon */
    private val stack: ArrayDeque<FileWalkNode> = ArrayDeque<FileWalkNode>()

    /**
     * A start path that is neither a directory nor a file, such as a missing one, gives an empty
     * iteration.
     */
    init {
        val start = options.start
        if (start.isDirectory) {
            stack.push(directoryState(start))
        } else if (start.isFile) {
            stack.push(SingleFileWalkStep(start))
        } else {
            done()
        }
    }

    override fun computeNext() {
        val next = nextFile()
        if (next != null) {
            setNext(next)
        } else {
            done()
        }
    }

    //Returns next file in walk sequence, or null if entire sequence has been walked.
    private fun nextFile(): File? { // look for next file in the topmost directory state
        var state = stack.peek()
        while (state != null) {
            val file = state.nextFile()
            if (file != null) {
                // A directory child is not returned here. Its own node is pushed, and that node
                // returns it on a later loop: first for top-down, last for bottom-up. The root
                // check stops a node's own directory from being pushed again.
                if (file != state.root && file.isDirectory && stack.size < Int.MAX_VALUE) {
                    // visiting a directory descendant
                    stack.push(directoryState(file))
                } else {
                    return file
                }
            } else {
                // An exhausted node is popped so the walk resumes in its parent.
                stack.pop()
            }
            state = stack.peek()
        }

        // there is nothing more we can find
        return null
    }

    private fun directoryState(rootDir: File): FileWalkNode {
        return when (options.direction) {
            FileWalkDirection.BOTTOM_UP ->  BottomUpDirectoryNode(this, rootDir)
            FileWalkDirection.TOP_DOWN -> TopDownDirectoryNode(this, rootDir)
        }
    }

}
