/*
 * Maps a lazy-list index to a key by passing the card at that index to key.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import com.qualavia.bcclient.model.TetherLandCard

class ItemKeySelector(
    private val key: (Any?) -> Any?,
    private val items: List<TetherLandCard>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = key(items[(index as Number).toInt()])
}
