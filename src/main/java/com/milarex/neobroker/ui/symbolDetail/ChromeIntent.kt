/*
 * Opens a URL in whichever app handles a plain view intent, using the context of the current
 * composition.
 */
package com.milarex.neobroker.ui.symbolDetail

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

internal object ChromeIntent {
    @Composable
    fun openChromeIntents(url: String) {
        val context = LocalContext.current
        // Despite the variable name, this is a plain ACTION_VIEW intent, and the system picks the
        // app that handles it.
        val customTabsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(customTabsIntent, null)
    }
}
