// Stand-in for the check-in SDK's Companion and CompanionDraft (package
// com.zalririx.sdk.api.domains.companion), which no registry serves: only the members the app's
// code calls.
package com.zalririx.sdk.api.domains.companion

/** A fellow traveller (person, bike or dog) stored on the user's account. */
interface Companion {
    val id: String
}

/** A companion to create; the server gives it its id. */
sealed class CompanionDraft {
    data class Human(val firstName: String?, val lastName: String?, val dateOfBirth: String?) : CompanionDraft()
    data class Bike(val name: String) : CompanionDraft()
    data class Dog(val name: String) : CompanionDraft()
}
