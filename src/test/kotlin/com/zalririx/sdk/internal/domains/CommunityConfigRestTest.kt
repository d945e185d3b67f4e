/*
 * Decodes a community configuration with the shared JsonHolder.json and checks the class-level
 * flag and the companions it yields. The sample mixes requirement strings, null fields and four
 * companion entries. It covers a human with name rules, a bike, a human without them and an
 * unknown kind.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration
import com.zalririx.sdk.internal.JsonHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// A community's configuration as the server sends it, down to the companions a user may take along.
class CommunityConfigRestTest {

    /**
     * Requirement fields use the strings required, optional, notAvailable, available, fixedHalf
     * and fixedSecond, and several fields are null.
     */
    private val json = """
        {
          "firstName": "required", "lastName": "required", "dateOfBirth": "optional",
          "financeEmail": "notAvailable", "dailyReceipt": "available", "fareType": "fixedHalf",
          "classLevel": "fixedSecond", "mgmCampaignAmount": null, "showClassLevel": null,
          "companionsConfig": {
            "maximumCompanions": 4,
            "supportedCompanions": [
              {"type": "human", "maximumCompanions": 2, "passes": "optional",
               "dateOfBirth": "required", "firstName": "required", "lastName": "optional"},
              {"type": "bike", "maximumCompanions": 1, "passes": "required",
               "dateOfBirth": null, "firstName": null, "lastName": null},
              {"type": "human", "maximumCompanions": 3, "passes": "optional",
               "dateOfBirth": null, "firstName": null, "lastName": null},
              {"type": "kangaroo", "maximumCompanions": 1, "passes": "optional",
               "dateOfBirth": null, "firstName": null, "lastName": null}
            ]
          }
        }
    """.trimIndent()

    @Test
    fun companionsOfADecodedCommunity() {
        // Decoding succeeds even with the unknown "kangaroo" type in the list.
        val config = JsonHolder.json.decodeFromString(CommunityConfigRest.serializer(), json)
        // showClassLevel is null in the JSON, yet showClassLevel() reports true.
        assertTrue(config.showClassLevel())

        val companions = config.companions()
        // The overall maximum of 4 is read on its own, not summed from the entries' own maxima.
        assertEquals(4, companions.getMaximumCompanions())
        // The human entry without name rules and the unknown kind are left out.
        val supported = companions.getSupportedCompanions()
        // Of the four entries, two remain, in their original order: the first human, then the
        // bike.
        assertEquals(2, supported.size)
        val human = supported[0] as SupportedCompanionConfiguration.Human
        assertEquals(2, human.maximumCompanions)
        assertEquals(ConfigRequirement.REQUIRED, human.dateOfBirth)
        // "required" and "optional" map to ConfigRequirement.REQUIRED and OPTIONAL.
        assertEquals(ConfigRequirement.OPTIONAL, human.lastName)
        val bike = supported[1] as SupportedCompanionConfiguration.Bike
        // The bike keeps its own passes requirement, REQUIRED.
        assertEquals(ConfigRequirement.REQUIRED, bike.passes)
    }
}
