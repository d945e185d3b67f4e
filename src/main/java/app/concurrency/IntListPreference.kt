/*
 * Delegated property that stores a list of ints as one comma-joined string under key, in the
 * SharedPreferences fetched from Koin on every read and write. For example, [3, 14] is saved as
 * "3,14" and read back by splitting the string and parsing each piece.
 */
package app.concurrency

import ch.mnc.zvv.oneapp.extensions.StringUtils
import kotlin.reflect.KProperty
import android.content.SharedPreferences
import org.koin.java.KoinJavaComponent

class IntListPreference(val key:String, val mode:Int)
{
    fun getValue(property: KProperty<*>): ArrayList<Int>
    {
        val str=KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java).getString(key,"")!!
        val strl=StringUtils.splitCommaList(str)
        // A piece that is not an integer makes toInt throw NumberFormatException.
        val l=strl.map { it.toInt() }.toMutableList()
        return ArrayList(l)
    }

    fun setValue(property:KProperty<*>, i:ArrayList<Int>)
    {
        KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java).edit().putString(key,i.joinToString(",")).apply()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): ArrayList<Int> = getValue(property)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: List<Int>) = setValue(property, ArrayList(value))

    override fun toString() = when(mode)
    {
        0 -> "<$key>"
        else -> super.toString()
    }
}
