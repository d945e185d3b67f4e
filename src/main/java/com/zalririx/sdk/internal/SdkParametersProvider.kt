package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage
import javax.inject.Provider

/** The SDK's parameters as last saved; each call reads them from the storage again. */
class SdkParametersProvider internal constructor(
    private val storage: ZalririxSdkParametersStorage,
) : Provider<ZalririxSdkParameters> {
    override fun get(): ZalririxSdkParameters = storage.load()
}
