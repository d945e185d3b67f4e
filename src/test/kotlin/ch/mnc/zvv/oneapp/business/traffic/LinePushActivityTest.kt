package ch.mnc.zvv.oneapp.business.traffic

import app.databinding.TrafficTabsBinding2
import backend.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric

// Line push: the screen of the lines a user follows gets the view model Koin defines for it and
// binds it, with its four transport tabs.
class LinePushActivityTest : AppTest() {

    @Test
    fun theLinePushScreenGetsItsViewModel() {
        val screen = Robolectric.buildActivity(LinePushActivity::class.java).setup().get()
        val binding = screen.viewBinding as TrafficTabsBinding2
        assertSame(screen.viewModelLazy.value, binding.viewModel)
        assertEquals(4, binding.pager.adapter?.itemCount)
        assertFalse(screen.isFinishing)
    }
}
