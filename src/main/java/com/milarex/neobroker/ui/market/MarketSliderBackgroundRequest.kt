/*
 * Adapts a Glide request builder by attaching, as its thumbnail, a load of the given url from the
 * held request manager.
 */
package com.milarex.neobroker.ui.market

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

internal class MarketSliderBackgroundRequest(private val requestManager : RequestManager ,private val
url: String):
    kotlin.jvm.functions.Function1<com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>, com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>> {
    /**
     * Glide runs the thumbnail load alongside the main request.
     */
    override fun invoke(it : RequestBuilder<Drawable>) =it.thumbnail(requestManager.load(url))
}
