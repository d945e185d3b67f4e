/*
 * Maps a JSON gender string onto a UserInfoGender constant by trimming and upper-casing it,
 * falling back to UNSPECIFIED when the string is empty or names no constant.
 */
package ch.sbb.swisspass.mobile

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.util.Locale
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class UserInfoGenderDeserializer : JsonDeserializer<UserInfoGender> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserInfoGender {
        try {
            if (json.asString.isNotEmpty()) {
                // Trims characters up to space and upper-cases with Locale.ROOT, so " male " is
                // looked up as MALE whatever the device locale.
                return UserInfoGender.valueOf(json.asString.trim { it <= ' ' }.uppercase(Locale.ROOT))
            }
        } catch (e: Exception) {
            // Unknown names and parse errors are logged and yield UNSPECIFIED; any other exception
            // propagates to Gson.
            if (e is IllegalArgumentException || e is JsonParseException) {
                logger.error("UserInfoGender conversion failed: message: ${e.message}, cause: ${e.cause}", e)
            } else {
                throw e
            }
        }
        // Reached for an empty string or a logged failure.
        return UserInfoGender.UNSPECIFIED
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(UserInfoGenderDeserializer::class.java)
    }
}
