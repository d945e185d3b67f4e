/*
 * Wraps a Class together with a session descriptor, and identifies it by the class alone.
 */
package app.classes

import app.session.SessionComponents

class ClassRef(cls: Class<*>, val descriptor: SessionComponents) {
    val clazz: Class<*> = cls

    /**
     * Example: the nested class a.B$C gives a/B$C.class, because getName keeps the dollar
     * separator.
     */
    val classFilePath: String
        get() = clazz.getName().replace('.', '/') + ".class"

    /**
     * The descriptor is ignored, so two refs to one class under different sessions compare equal.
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
        sb.append(ClassRef::class.java.name).append(": ")
        sb.append(this.clazz)
        return sb.toString()
    }
}
