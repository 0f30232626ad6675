package com.milarex.neobroker.ui.home

import com.qualavia.content.model.ContentMedia

/** Opens a banner's external link, if it has one, in the web view. */
class HomeBannerClickListener(
    private val navigateToWebView: (String, String) -> Unit
) : (ContentMedia) -> Unit {
    override fun invoke(contentMedia: ContentMedia) {
        // A null or empty link makes the click do nothing. The !! below relies on this check.
        if (contentMedia.externalUrl?.isNotEmpty() == true) {
            navigateToWebView("Nimbus", contentMedia.externalUrl!!)
        }
    }
}
