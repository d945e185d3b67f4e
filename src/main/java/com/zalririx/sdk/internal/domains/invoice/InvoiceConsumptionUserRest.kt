package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.invoice.InvoiceConsumptionUser
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InvoiceConsumptionUserRest(
    @SerialName("firstName") override val firstName: String? = null,
    @SerialName("lastName") override val lastName: String? = null,
) : InvoiceConsumptionUser
