/*
 * Describes one clickable span: text to match, and data passed to onClick.
 */
package com.milarex.neobroker.components.highlightedText

data class Highlight(val text: String, val data: String, val onClick: (data: String) -> Unit)
