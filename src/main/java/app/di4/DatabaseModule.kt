/*
 * Registers one shared ZVVRoomDatabase, built by ServiceDefinitions(19) and cast to that type.
 */
package app.di4

import app.di3.ServiceDefinitions
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import org.koin.dsl.module

val DatabaseModule = module {
    single<ZVVRoomDatabase>(definition = { ServiceDefinitions(19)(this, it) as ZVVRoomDatabase })
}
