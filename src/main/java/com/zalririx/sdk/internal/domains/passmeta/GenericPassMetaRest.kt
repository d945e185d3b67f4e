/*
 * REST form of generic pass metadata; it is picked by the "generic" serial name, and each API
 * accessor returns its decoded field.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.GenericPassMeta
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("generic")
data class GenericPassMetaRest(
    val id: String,
    val displayName: String,
    val hasFirstClass: Boolean,
    val hasSecondClass: Boolean,
    val hasValidTo: Boolean,
) : GenericPassMeta {

    /**
     * Each accessor returns the stored constructor value unchanged, with no defaults or
     * conversion.
     */
    override fun id(): String = id

    override fun displayName() = displayName
    override fun hasFirstClass() = hasFirstClass
    override fun hasSecondClass() = hasSecondClass
    override fun hasValidTo() = hasValidTo
}
