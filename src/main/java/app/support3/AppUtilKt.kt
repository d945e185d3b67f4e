package app.support3

/** Reflection helpers of the screenshot capture and TaggedHolder's menu callback. */
object AppUtilKt {
    /**
     * The value of the field [name] declared by [target]'s class or one of its superclasses, or
     * null when target is null, there is no such field or it can't be read.
     */
    fun getPrivateField(target: Any?, name: String): Any? {
        var type: Class<*>? = target?.javaClass
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            } catch (e: ReflectiveOperationException) {
                return null
            } catch (e: SecurityException) {
                return null
            }
        }
        return null
    }
}
