/*
 * Runs the app once outside the test suite. main reads the --click and --png options, passes them
 * on through system properties, starts the local Backend on the port of API_URL, and runs
 * LaunchSession with JUnitCore. LaunchSession waits for the app to go idle and presses each
 * requested text in order. It then prints every text node and writes a PNG of the window. The
 * process exits with 0 only when the session passed, so a build that calls it fails with it.
 */
package com.milarex.neobroker

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.Backend
import java.io.File
import java.net.URI
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the backend stand-in, then the app from MainActivity under Robolectric; prints the texts on
 * screen once it is idle and writes a PNG of the screen. Options: [--click TEXT]... [--png FILE].
 * Run from the root: mvn -q -Plaunch verify -DskipTests "-Dlaunch.args=--click Login"
 */
object Launch {
    @JvmStatic
    fun main(args: Array<String>) {
        // Each --click adds one text in the order given. When --png is given twice, the last file
        // wins.
        val clicks = mutableListOf<String>()
        var png = "target/launch.png"
        val rest = args.toMutableList()
        while (rest.isNotEmpty()) {
            // Each option takes the next argument as its value, so an option left at the end with
            // no value makes removeAt throw. An unknown option stops the run through error.
            when (val option = rest.removeAt(0)) {
                "--click" -> clicks += rest.removeAt(0)
                "--png" -> png = rest.removeAt(0)
                else -> error("unknown option $option")
            }
        }
        // LaunchSession runs in Robolectric's own class loader: options go through system properties.
        System.setProperty("launch.clicks", clicks.joinToString("\n"))
        System.setProperty("launch.png", png)
        // The Backend is up before the session starts the activity. It is shut down after the
        // session whatever the result, since JUnitCore reports failures instead of throwing them.
        val backend = Backend()
        backend.start(URI(BuildConfig.API_URL).port)
        val result = JUnitCore().run(LaunchSession::class.java)
        backend.shutdown()
        // Failures are printed only after the Backend has stopped. exitProcess then ends the JVM
        // with the outcome as its code.
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchSession {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun session() {
        rule.waitForIdle()
        // Texts are split on the newline that main joined them with. The empty filter makes an
        // absent or empty property mean no presses. onNodeWithText fails when a text matches no
        // node, or more than one.
        for (text in System.getProperty("launch.clicks", "").split('\n').filter { it.isNotEmpty() }) {
            rule.onNodeWithText(text).performClick()
            rule.waitForIdle()
        }
        // Text holds a list for each node, so flatMap gives one entry for each text piece. The
        // unmerged tree keeps the texts of child nodes apart instead of joined into their parent.
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("TEXTS: $texts")
        val file = File(System.getProperty("launch.png", "target/launch.png"))
        // The copy runs on the UI thread. Idling the main looper lets PixelCopy fill the bitmap
        // before it is compressed; its result callback is ignored.
        rule.runOnUiThread {
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            PixelCopy.request(rule.activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("PNG: ${file.absolutePath}")
    }
}
