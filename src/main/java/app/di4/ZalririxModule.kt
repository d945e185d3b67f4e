/*
 * Registers a factory for ZalririxSdk through ServiceDefinitions(20) and declares its app
 * identifiers and name.
 */
package app.di4

import app.di3.ServiceDefinitions
import com.zalririx.sdk.api.ZalririxSdk
import org.koin.dsl.module

val ZalririxModule = module {
    factory<ZalririxSdk>(definition = { ServiceDefinitions(20)(this, it) as ZalririxSdk })
}

val appId = "<ZALRIRIX_APP_ID>"
val clientId = "<ZALRIRIX_CLIENT_ID>"
val appName = "MetroApp"
