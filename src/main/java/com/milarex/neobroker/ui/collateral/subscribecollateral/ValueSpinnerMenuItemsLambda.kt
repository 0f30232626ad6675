/*
 * Builds the dropdown column content by calling j_2.i once for each entry of items, in list order.
 * Each call gets that entry's text lambda and a select lambda sharing the same selected and
 * expanded states, so picking any entry updates the selection and closes the menu. An empty list
 * adds no entries.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material3.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class ValueSpinnerMenuItemsLambda(
    private val items: List<Long>,
    private val itemClicked: (Long) -> Unit,
    private val selected: MutableState<Long>,
    private val expanded: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the changed flags masked with 0x51 equal 16 and the composer is skipping, the
        // entries are not rebuilt.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            for (item in items) {
                j_2.i(
                    R3.q_2.i(composer, 949807387, ValueSpinnerItemTextLambda(item)),
                    ValueSpinnerItemSelectLambda(item, itemClicked, selected, expanded),
                    p0_2.c(
                        Modifier,
                        1.0f
                    ),
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    390,
                    504
                )
            }
        }
    }
}
