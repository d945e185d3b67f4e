/*
 * A Gson deserializer that maps a JSON string onto an enum constant by its name, ignoring case, so
 * "open" yields OPEN.
 */
package ch.mnc.zvv.oneapp.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EnumDeserializer<T: Enum<T>> : JsonDeserializer<T?> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): T? {
        // A null element, an empty string, or a type that is not a Class all yield null instead of
        // an exception.
        val element = json ?: return null
        val asString = element.asString
        if (asString.isNullOrEmpty()) return null

        // For a class that is not an enum, enumConstants is null, so the method returns null.
        @Suppress("UNCHECKED_CAST")
        val choices = (type as? Class<*>)
            ?.enumConstants as Array<Enum<*>>?
            ?: return null
        // Names match ignoring case; a string matching no constant yields
        // null.
        @Suppress("UNCHECKED_CAST")
        return choices.firstOrNull { it.name.equals(asString, ignoreCase = true) } as T?
    }

}
