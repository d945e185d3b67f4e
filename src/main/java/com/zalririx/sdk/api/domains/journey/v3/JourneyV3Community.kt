/*
 * Names the community a journey belongs to by id and name.
 */
package com.zalririx.sdk.api.domains.journey.v3

interface JourneyV3Community {
    val id: String
    val name: String
}
