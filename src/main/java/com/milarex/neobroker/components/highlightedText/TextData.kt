/*
 * One rendered text segment; highlighted segments also carry tag, data and click handler.
 */
package com.milarex.neobroker.components.highlightedText

import androidx.compose.ui.text.AnnotatedString

data class TextData(val text: String, val tag: String? = null, val data: String? = null, val onClick: ((AnnotatedString.Range<String>) -> Unit)? = null)
