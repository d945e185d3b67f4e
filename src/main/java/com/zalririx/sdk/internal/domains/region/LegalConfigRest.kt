/*
 * Decodes a single required boolean from showRevokeConsentDeclaration, which sets whether a
 * revoke-consent declaration appears.
 */
package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LegalConfigRest(@SerialName("showRevokeConsentDeclaration") val showRevokeConsentDeclaration: Boolean)
