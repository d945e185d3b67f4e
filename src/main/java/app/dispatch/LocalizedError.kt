/*
 * Error subclass tagged with an integer code; each constructor either takes the code or fixes it,
 * and the message that is read back depends on that code.
 */
package app.dispatch

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils

class LocalizedError: Error {

    val code: Int

    constructor(code: Int): super() {
        this.code = code
    }

    constructor(s: String?, e: Throwable?): super(s, e) {
        code = 3
    }

    /**
     * The Boolean argument is not stored; like the plain string constructor, this one sets code 0.
     */
    constructor(s: String?, z: Boolean): super(s) {
        code = 0
    }

    constructor(s: String): super(s) {
        code = 0
    }

    override val message: String?
        get() = when (code) {
            1, 2 -> CommonUtils.getStringResource(R.string.home_transport, "getString(...)")
            else -> super.message
        }
}
