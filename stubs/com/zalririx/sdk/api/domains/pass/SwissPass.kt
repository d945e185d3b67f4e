// Stand-in for the check-in SDK's SwissPass (package com.zalririx.sdk.api.domains.pass), which no
// registry serves: only the members the app's code calls.
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber

/** The SwissPass card with its CKM number. */
interface SwissPass : Pass {
    fun ckmNumber(): CkmNumber

    companion object {
        /** A draft to hand to createPass; the server gives it its id. */
        @JvmStatic
        fun create(ckmNumber: CkmNumber): SwissPass = SwissPassDraft(ckmNumber, null)
    }
}

private data class SwissPassDraft(val ckmNumber: CkmNumber, val id: String?) : SwissPass {
    override fun id(): String? = id
    override fun ckmNumber(): CkmNumber = ckmNumber
}
