package com.zalririx.sdk.api.services.tracking.domain

/** What the traveller shows at a control, by token type. */
sealed interface TravelToken {
    interface StringCode : TravelToken {
        val data: String
    }

    interface Barcode : TravelToken {
        val data: String
    }

    interface Image : TravelToken {
        val data: String
    }
}
