package ir.dorravo.internal.adid

import android.content.Context

/**
 * Wraps one Android Context so it can be handed on.
 */
internal class AppContextHolder(val context: Context)
