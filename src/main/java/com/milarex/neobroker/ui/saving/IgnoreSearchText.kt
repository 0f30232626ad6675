package com.milarex.neobroker.ui.saving

/**
 * A single shared instance, passed where a text callback is required but no reaction is wanted.
 */
object IgnoreSearchText : (String) -> Unit {
    override fun invoke(text: String) {
        // Text changes are ignored
    }
}
