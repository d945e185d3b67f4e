package com.zalririx.sdk.internal

/**
 * Where the SDK enqueues its background work.
 */
internal interface WorkManagerFacade
