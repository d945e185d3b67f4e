/*
 * Uses BooleanPreference as a property delegate on a throwaway Settings class. Koin is started
 * with one module holding a single SharedPreferences file, and it is stopped after each test,
 * because starting Koin while a context is already running fails.
 */
package ch.mnc.zvv.oneapp.helpers

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A setting the user switches (here "biometric") is kept in the app's shared preferences, which
// Koin provides, and read back by a new holder.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BooleanPreferenceTest {

    /**
     * A fresh Settings is built for each statement, so a value read back can only come from the
     * stored preferences. The delegate's default, false, applies while the key is absent.
     */
    private class Settings {
        var biometric: Boolean by BooleanPreference("biometric", false)
    }

    private lateinit var preferences: SharedPreferences

    @Before
    fun startKoinWithPreferences() {
        preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("app", Context.MODE_PRIVATE)
        startKoin { modules(module { single { preferences } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun keepsTheSwitchedSetting() {
        assertFalse(Settings().biometric)
        Settings().biometric = true
        assertTrue(Settings().biometric)
        assertTrue(preferences.getBoolean("biometric", false))
    }
}
