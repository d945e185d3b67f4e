package app.classes

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

class JavaElementWrapper(private val javaElement: JavaElement) : JavaSourceElement {
    override fun getJavaElement(): JavaElement = javaElement

    // A runtime element has no source file.
    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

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
