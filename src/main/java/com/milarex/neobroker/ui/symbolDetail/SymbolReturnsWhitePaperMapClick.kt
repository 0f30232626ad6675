/*
 * Maps the base asset's token to a fixed white paper link and writes it into openChromeURL. It
 * follows the same lookup as the detail URL map handler but uses its own table of links.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.SymbolsItem
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class SymbolReturnsWhitePaperMapClick(
    private val symbolsItem: SymbolsItem,
    private val openChromeURL: MutableState<String?>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Without a baseAssetItem, the handler does nothing.
        symbolsItem.baseAssetItem?.let { baseAssetItem ->
            // Fixed link per asset token; other assets have none
            (when (baseAssetItem.asset) {
                "AFRN1" -> {
                    "https://yun.ir/730z6f"
                }

                "KIAN1" -> {
                    "https://yun.ir/8m7ot8"
                }

                "KNIF1" -> {
                    "https://yun.ir/cv3nea"
                }

                "SAHR1" -> {
                    "https://yun.ir/y7wlje"
                }

                "AHRM1" -> {
                    "https://yun.ir/4wahs"
                }

                else -> {
                    // Any other token, including a differently cased one, yields null and the
                    // trailing let is skipped, so the state is not cleared.
                    null
                }
            })?.let {
                // Each of the five listed tokens maps to one link, and a match replaces whatever
                // URL was held before.
                openChromeURL.value = it
            }
        }
    }
}
