/*
 * Parses user-info JSON with a Gson that has UserInfoGenderDeserializer registered for
 * UserInfoGender. It checks the claim-to-property mapping, the linked-card flag and the fallback
 * for an unknown gender.
 */
package ch.sbb.swisspass.mobile

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class UserInfoParsingTest {

    /**
     * The gender adapter is registered here, so the tests exercise that deserializer rather than
     * Gson's built-in enum handling.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(UserInfoGender::class.java, UserInfoGenderDeserializer())
        .create()

    @Test
    fun readsTheUserInfoClaims() {
        // " female " in lower case with surrounding spaces must still map to FEMALE. The present
        // ckmNumber is what makes the account count as linked with a card.
        val body = """{"givenname":"Anna","sn":"Muster","gender":" female ","birthdate":"1990-02-01","ckmNumber":"123-456-789-0"}"""
        val userInfo = gson.fromJson(body, UserInfo::class.java)

        assertEquals("Anna", userInfo.firstName)
        assertEquals("Muster", userInfo.lastName)
        assertEquals(UserInfoGender.FEMALE, userInfo.gender)
        assertTrue(userInfo.accountIsLinkedWithCard)
        // getBirthdate returns a Date, read back in the default time zone; Calendar months start
        // at zero, hence FEBRUARY.
        val birthdate = Calendar.getInstance().apply { time = userInfo.getBirthdate()!! }
        assertEquals(1990, birthdate.get(Calendar.YEAR))
        assertEquals(Calendar.FEBRUARY, birthdate.get(Calendar.MONTH))
    }

    @Test
    fun anUnknownGenderReadsAsUnspecified() {
        val userInfo = gson.fromJson("""{"gender":"robot"}""", UserInfo::class.java)

        assertEquals(UserInfoGender.UNSPECIFIED, userInfo.gender)
        // Without a ckmNumber the account is not linked with a card.
        assertFalse(userInfo.accountIsLinkedWithCard)
    }
}
