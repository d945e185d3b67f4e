package app.lookup

internal class MetadataFilter(@JvmField val kind: Int) : EntityLookup, Acceptor {

    // Kind 1 accepts every class; the other kinds reject classes carrying the marker annotation.
    override fun accepts(classDescriptor: H5.e_2, annotated: t6.s_2): Boolean = when (kind) {
        1 -> true
        else -> annotated.annotations.g(FilterAnnotations.MARKER).not()
    }

    /**
     * Every lookup returns an empty list for any kind, so accepts is the only behaviour that
     * differs.
     */
    override fun findRelated(name: f6.e_2, classDescriptor: H5.e_2) = emptyList<Any>()
    override fun findReferences(classDescriptor: H5.e_2) = emptyList<Any>()
    override fun findDependencies(classDescriptor: H5.e_2) = emptyList<Any>()
    override fun findChildren(classDescriptor: H5.e_2) = emptyList<Any>()

    companion object {
        @JvmField
        val NON_ANNOTATED = MetadataFilter(0)

        @JvmField
        val ACCEPT_ALL = MetadataFilter(1)

        // Kinds 0 and 2 both fall into the else branch of accepts, so they filter the same way.
        @JvmField
        val NON_ANNOTATED_LOCAL = MetadataFilter(2)
    }
}
