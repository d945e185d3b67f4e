package com.zalririx.sdk.internal.domains

/** Keeps the parameters the SDK was set up with across process restarts. */
internal interface ZalririxSdkParametersStorage {
    fun load(): ZalririxSdkParameters

    fun save(parameters: ZalririxSdkParameters)
}
