/*
 * Forwards a content media item to navigateToWebView with a fixed title and the item's external
 * URL.
 */
package com.milarex.neobroker.ui.market

import com.qualavia.content.model.ContentMedia

class ContentMediaClickHandler(
    private val navigateToWebView: (title: String, url: String) -> Unit,
) : (ContentMedia) -> Unit {
    override fun invoke(contentMedia: ContentMedia) {
        // A null externalUrl throws a NullPointerException here because of the !! operator.
        navigateToWebView(
            "Examplebroker",
            contentMedia.externalUrl!!,
        )
    }
}
