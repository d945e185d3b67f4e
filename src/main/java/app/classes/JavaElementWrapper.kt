package app.classes

import source.SourceElement
import model.Transaction2

class JavaElementWrapper(val javaElement: Transaction2) : SourceElement {
    /**
     * The class name and ": " come before the wrapped element's own string.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(JavaElementWrapper::class.java.name).append(": ")
        sb.append(this.javaElement)
        return sb.toString()
    }
}
