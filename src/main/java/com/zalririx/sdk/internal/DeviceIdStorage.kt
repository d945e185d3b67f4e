package com.zalririx.sdk.internal

/**
 * Where the SDK keeps the device id it was given by the server.
 */
internal interface DeviceIdStorage
