/*
 * Puts a string on the system clipboard as an unlabeled plain-text clip, replacing what the
 * clipboard held before.
 */
package com.milarex.neobroker.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

fun copyToClipboard(text: String, context: Context) {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData: ClipData = ClipData.newPlainText(null, text)
    clipboardManager.setPrimaryClip(clipData)
}
