package com.zalririx.sdk.api.domains

/** A page request: how many items, and the cursor after which they start (null for the first). */
interface Page {
    fun items(): Int
    fun after(): String?

    companion object {
        @JvmStatic
        fun first(items: Int): Page = create(items, null)

        @JvmStatic
        fun create(items: Int, after: String?): Page = PageValue(items, after)
    }
}

private data class PageValue(val items: Int, val after: String?) : Page {
    override fun items(): Int = items

    override fun after(): String? = after
}
