/*
 * Home state carrying the incidents list; equality and hash use only that list, so two states with
 * equal lists compare equal, and toString prints it through CommonUtils.appendList.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.business.CommonUtils

internal data class Success(val incidents: List<*>) : HomeState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Success) return false
        if (incidents != other.incidents) return false
        return true
    }

    override fun hashCode(): Int {
        return incidents.hashCode()
    }

    override fun toString(): String {
        return CommonUtils.appendList(
            StringBuilder("Success(incidents="),
            incidents,
            ")"
        )
    }
}
