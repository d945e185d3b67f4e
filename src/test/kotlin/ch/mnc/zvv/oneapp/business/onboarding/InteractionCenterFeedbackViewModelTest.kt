/*
 * Checks the feedback form's send switch without the app's own start-up. @Config replaces the
 * application with a plain Application, and Koin is started with only SharedPreferences. Koin
 * starts in init, which JUnit runs once per test instance, and stops after each test. Otherwise a
 * second startKoin would fail because Koin is already started.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Interaction center feedback: the send button is enabled only for a message with a valid email
// address to answer to.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InteractionCenterFeedbackViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    init {
        // Only SharedPreferences is registered, so the view model can resolve nothing else from
        // Koin here.
        startKoin { modules(module { single { app.getSharedPreferences("app", Context.MODE_PRIVATE) } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun sendNeedsAMessageAndAValidEmail() {
        val model = InteractionCenterFeedbackViewModel(app)
        // An empty form starts with send disabled.
        assertFalse(model.sendAllowed.get())
        model.message.set("The 7 was late")
        // An address with nothing after the @ is not accepted, even with a message present.
        model.email.set("ada@")
        assertFalse(model.sendAllowed.get())
        model.email.set("ada@example.ch")
        assertTrue(model.sendAllowed.get())
        // Clearing the message turns send off again, so both fields are checked on every change.
        model.message.set("")
        assertFalse(model.sendAllowed.get())
    }
}
