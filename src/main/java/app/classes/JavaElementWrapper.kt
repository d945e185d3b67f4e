package app.classes

import source.SourceElement
import model.Transaction2
import androidx.compose.foundation.layout.n_2

class JavaElementWrapper(val javaElement: Transaction2) : SourceElement {
    /**
     * Text appended by n_2.t comes before the wrapped element's own string.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        n_2.t(JavaElementWrapper::class.java, sb, ": ")
        sb.append(this.javaElement)
        return sb.toString()
    }
}
