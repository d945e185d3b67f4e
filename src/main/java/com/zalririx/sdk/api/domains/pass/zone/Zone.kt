/*
 * A zone exposes just two strings: its id and its name.
 */
package com.zalririx.sdk.api.domains.pass.zone

interface Zone {
    fun id(): String
    fun name(): String
}
