/*
 * Checks, under Robolectric with a plain Application so that the app's own start-up does not run,
 * that the app's strings and drawables load, that send_code takes its format argument, and that
 * mellat from the bcclient module has the same id in the app's R.
 */
package com.milarex.neobroker

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun appResourcesReachTheRuntime() {
        assertEquals("Cancel", context.getString(R.string.cancel))
        assertEquals("Send code 0912", context.getString(R.string.send_code, "0912"))
        val drawable = context.getDrawable(R.drawable.error)!!
        assertTrue(drawable.intrinsicWidth > 0)
        assertEquals(com.qualavia.bcclient.R.string.mellat, R.string.mellat)
    }
}
