/*
 * Checks the SDK's crash reports. An exception thrown on a new thread while MainActivity runs must
 * reach the Backend's /sentry/store/ path with a Sentry auth header, and the body must contain the
 * exception class and its cause's message. A second test calls toExceptionModels directly on a
 * seven-deep cause chain and expects only the outermost five, outermost first.
 */
package ir.dorravo.internal.crash

import androidx.test.core.app.ActivityScenario
import com.milarex.neobroker.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SdkTest
import session.waitForSdk

/** The SDK's crash reports, from the handler its start installs, against the stand-in's crash store. */
@RunWith(RobolectricTestRunner::class)
class SentryCrashReporterTest : SdkTest() {
    @Test
    fun anUncaughtExceptionIsReportedWithItsCausesAndTheSentryAuth() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // join waits for the thread to end, so its uncaught exception has reached the
            // installed handler before polling starts.
            Thread { throw IllegalStateException("broken", RuntimeException("its cause")) }.apply { start(); join() }
            waitForSdk { backend.sdk.received.any { it.path() == "/sentry/store/" } }
            val report = backend.sdk.received.first { it.path() == "/sentry/store/" }
            assertTrue(report.auth(), report.auth().startsWith("Sentry sentry_version=6,sentry_client=sentry-java/1.7.5,sentry_key="))
            assertTrue(report.body(), "java.lang.IllegalStateException" in report.body() && "its cause" in report.body())
        }
    }

    @Test
    fun aLongCauseChainIsCutToTheOuterFive() {
        // The fold wraps each new exception around the previous one, so e7 is the outermost
        // exception and e1 the innermost cause.
        val chain = (1..7).fold<Int, Throwable?>(null) { cause, i -> RuntimeException("e$i", cause) }!!
        with(SentryCrashReporter) {
            assertEquals(listOf("e7", "e6", "e5", "e4", "e3"), chain.toExceptionModels().map { it.value })
        }
    }
}
