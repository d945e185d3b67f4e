package com.ralderel.sdk.module.mobilecobrowsing.internal

/**
 * The co-browsing module's JavaScript interface on the chat web view ("RalderelCapturingModule");
 * the overlay code reaches the module through it.
 */
class RequestFieldsWriter(val module: CapturingModule)
