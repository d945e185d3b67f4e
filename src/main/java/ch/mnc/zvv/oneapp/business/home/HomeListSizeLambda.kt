package ch.mnc.zvv.oneapp.business.home

class HomeListSizeLambda(private val list: List<*>, private val kind: Int) : () -> Any {
    /**
     * Kinds 0 to 2 return the list size. Any other kind returns an iterator instead of a count.
     */
    override fun invoke(): Any {
        return when (kind) {
            // number of tabs
            0 -> list.size
            // number of promotions
            1 -> list.size
            // number of tabs
            2 -> list.size
            else -> list.iterator()
        }
    }
}
