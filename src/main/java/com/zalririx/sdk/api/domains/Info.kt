package com.zalririx.sdk.api.domains

/**
 * Object representing an info
 */
data class Info(val downloadPageUrl: String?, val gtcMetaUrl: String?, val ppMetaUrl: String?, val wrwMetaUrl: String?)
