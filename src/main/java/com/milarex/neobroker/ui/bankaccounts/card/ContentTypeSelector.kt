/*
 * Maps a lazy-list index to a content type by passing the card at that index to contentType.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import com.qualavia.bcclient.model.TetherLandCard

class ContentTypeSelector(
    private val contentType: (Any?) -> Any?,
    private val items: List<TetherLandCard>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = contentType(items[(index as Number).toInt()])
}
