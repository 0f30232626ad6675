/*
 * When properties.c is true, launches sheetState.c() in the given scope and, once that job ends,
 * calls onDismissRequest unless sheetState.d() returns true; when properties.c is false it does
 * nothing.
 */
package com.milarex.neobroker.components

import androidx.compose.material3.SheetState
import androidx.compose.material3.h2_2
import C5.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MilarexModalBottomSheetShowAction(
    private val properties: h2_2,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismissRequest: a_2
) : a_2 {
    override fun invoke() {
        if (properties.c) {
            scope.launch {
                sheetState.c()
            }.invokeOnCompletion {
                if (!sheetState.d()) {
                    onDismissRequest.invoke() // Dismiss only when d() is false after c() has completed
                }
            }
        }
    }
}
