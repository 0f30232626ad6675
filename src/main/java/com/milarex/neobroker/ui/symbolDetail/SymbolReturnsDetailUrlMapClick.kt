/*
 * On click, looks up a fixed link for the base asset's token and writes it into openChromeURL. It
 * shares that state with the detail URL and white paper click handlers.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.MutableState
import com.qualavia.exchange.model.SymbolsItem
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class SymbolReturnsDetailUrlMapClick(
    private val symbolsItem: SymbolsItem,
    private val openChromeURL: MutableState<String?>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // A null baseAssetItem skips the lookup entirely.
        symbolsItem.baseAssetItem?.let { baseAssetItem ->
            // Fixed link per asset token; other assets have none
            (when (baseAssetItem.asset) {
                "AFRN1" -> {
                    "https://b2n.ir/w18557"
                }

                "KIAN1" -> {
                    "https://b2n.ir/s51813"
                }

                "KNIF1" -> {
                    "https://b2n.ir/h42551"
                }

                "SAHR1" -> {
                    "https://b2n.ir/f14085"
                }

                "AHRM1" -> {
                    "https://b2n.ir/e00465"
                }

                else -> {
                    // Unlisted tokens give null, so the trailing let does not run and
                    // openChromeURL keeps its prior value. The match is exact and case-sensitive,
                    // so "afrn1" also yields null.
                    null
                }
            })?.let {
                openChromeURL.value = it
            }
        }
    }
}
