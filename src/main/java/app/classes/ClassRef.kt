package app.classes

import lambdas2.StringUtils2
import app.session.SessionComponents
import androidx.compose.foundation.layout.n_2

class ClassRef(cls: Class<*>, val descriptor: SessionComponents) {
    val clazz: Class<*> = cls

    /**
     * Example: a.b.C becomes a/b/C.class.
     */
    val classFilePath: String
        get() = StringUtils2.replace(clazz.getName(), '.', '/') + ".class"

    /**
     * Equality and hash use only clazz; two refs to one class with different descriptors are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ClassRef) {
            return clazz == other.clazz
        }
        return false
    }

    override fun hashCode(): Int {
        return clazz.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        n_2.t(ClassRef::class.java, sb, ": ")
        sb.append(this.clazz)
        return sb.toString()
    }
}
