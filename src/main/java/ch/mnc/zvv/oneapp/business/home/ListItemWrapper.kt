/*
 * Wraps a list value so that equality follows the wrapped value. hashCode uses the uuid for Ticket
 * values and the EmptyHolder hash for any other value.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Ticket

class ListItemWrapper(val value: Any) {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        return if (other !is ListItemWrapper) false else
        {
            val left = other.value

            value == left
        }
    }

    override fun hashCode(): Int {
        return when {
            value is Ticket -> value.uuid.hashCode()
            else -> EmptyHolder.hashCode()
        }
    }
}
