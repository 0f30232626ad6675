/*
 * Home-screen composables that draw the user header, the coin price rows with their column titles,
 * and asset icons loaded through Glide. UserDataView chooses the header content from a
 * DataState<User> and the hide-balance flag, then hands off to UserDataSuccess, UserNotLoggedIn,
 * UserDataLoading or UserDataFailed. Each image composable first sets disk-cache-all and a gray
 * placeholder as default options on the RequestManager it is given, and then loads through that
 * same manager. RoundedGrayCardWithIconAndText and ListTitlesView both split a row into three
 * equal weighted cells, so the titles line up above the price rows. buildAssetUrl supplies the
 * icon URL for MediaStoreView and MilarexAssetImage.
 */
package com.milarex.neobroker.ui.home.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.qualavia.common.model.user.User
import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexText
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import java.text.MessageFormat
import java.text.NumberFormat
import java.util.Locale
import state.DataFailed
import state.DataIdle
import state.DataLoading
import state.DataState
import state.DataSuccess
import state.DataUnauthorized

/**
 * Header row with the user's name or a not-logged-in prompt on the left and a support icon on the
 * right. A tap anywhere on the row calls navigateToProfile. The inner not-logged-in text has its
 * own clickable, which takes the tap and reports Pair(0, "-") through onClick instead.
 */
@Composable
fun UserDataView(
    user: DataState<User>,
    unreadNotificationCount: String,
    isLoggedIn: Boolean = false,
    isHideBalance: Boolean,
    onClick: (Pair<Int, String>) -> Unit,
    navigateToProfile: () -> Unit,
    navigateToSupport: () -> Unit,
    clickOnNotification: () -> Unit
) {
    // Loading is checked before the state dispatch below, so a loading user shows a plain "--"
    // placeholder rather than a name.
    val isLoading = user is DataLoading
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { navigateToProfile() }
            .padding(start = 20.dp, top = 8.dp, end = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets this part take all width the support icon leaves free, so the icon stays
        // pinned at the end.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            MilarexIcon(iconRes = R.drawable.dollar)

            // When isHideBalance is false, the not-logged-in prompt in the else branch is shown
            // whatever state the user is in.
            if (isHideBalance) {
                if (isLoading) {
                    MilarexMediumText(text = "--", modifier = Modifier.padding(start = 8.dp))
                } else {
                    when {
                        isLoading -> UserDataLoading()

                        // The name flag of UserDataSuccess is fed from isLoggedIn, so the full
                        // names show only when logged in and the masked names show otherwise.
                        user is DataSuccess -> UserDataSuccess(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .weight(1f),
                            unreadNotificationCount = unreadNotificationCount,
                            user = user.data,
                            isHideBalance = isLoggedIn,
                            clickOnNotification = clickOnNotification
                        )

                        user is DataUnauthorized -> UserNotLoggedIn(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .weight(1f)
                                .clickable { onClick(Pair(0, "-")) }
                        )

                        // The failure message is shown as given, with none of the start padding
                        // the other branches use.
                        user is DataFailed -> UserDataFailed(user.message)

                        // An idle state draws nothing beside the dollar icon.
                        user is DataIdle -> {}

                        else -> {}
                    }
                }
            } else {
                UserNotLoggedIn(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f)
                        .clickable { onClick(Pair(0, "-")) }
                )
            }
        }
        // The support icon sits outside the weighted part, so it shows in every user state.
        MilarexIcon(
            iconRes = R.drawable.support,
            height = 24.dp,
            onClick = { navigateToSupport() }
        )
    }
}

@Composable
fun UserNotLoggedIn(modifier: Modifier) {
    Column(modifier = modifier) {
        Text(stringResource(R.string.not_logged_in_user), style = MaterialTheme.typography.titleLarge)
    }
}

/**
 * Draws the name column and a 32dp notification slot, with a badge above the bell when there are
 * unread items.
 */
@Composable
fun UserDataSuccess(
    modifier: Modifier,
    unreadNotificationCount: String,
    user: User,
    isHideBalance: Boolean,
    clickOnNotification: () -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            // isHideBalance true picks the real names and false picks the masked ones, for both
            // lines.
            MilarexMediumText(text = if (isHideBalance) user.shownName else user.shownMaskName)
            // The second line shows only when the user has an email, yet it displays the second
            // name rather than the email. A null second name becomes an empty line.
            user.email?.let {
                MilarexMediumTextSecondary(text = (if (isHideBalance) user.showSecondName else user.shownSecondMaskName) ?: "")
            }
        }
        Box(modifier = Modifier.size(32.dp)) {
            // Badge with the unread notification count
            if (unreadNotificationCount.isNotEmpty() && unreadNotificationCount.toInt() != 0) {
                // A 16dp red circle (8dp corner radius) sits in the top-end corner of the 32dp
                // box, overlapping the 24dp bell centred beneath it.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(16.dp)
                        .background(LocalCustomColors.current.red, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    MilarexText(
                        modifier = Modifier.align(Alignment.Center),
                        text = unreadNotificationCount,
                        textSize = 10.sp
                    )
                }
            }
            MilarexIcon(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp)
                    .clickable { clickOnNotification() },
                iconRes = LocalCustomIcons.current.icAcmeNotification,
                width = 24.dp,
                height = 24.dp
            )
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MediaStoreView(
    item: SymbolsItem,
    requestManager: RequestManager,
    modifier: Modifier
) {
    // Shared pattern for all three image composables: build options, set them as the manager's
    // defaults, then load.
    var requestOptions = RequestOptions()
    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.gray_circle)

    // applyDefaultRequestOptions changes settings for every later load from this manager, so the
    // call is locked on the manager to keep concurrent callers from interleaving. It runs again on
    // every recomposition.
    synchronized(requestManager) {
        requestManager.applyDefaultRequestOptions(requestOptions)
    }
    // The transform ignores the builder it is handed and starts a new load from requestManager, so
    // the manager's defaults (disk cache ALL, gray placeholder) apply to this load.
    GlideImage(
        model = buildAssetUrl(item.baseAsset),
        contentDescription = item.baseAsset,
        modifier = modifier,
        requestBuilderTransform = { requestManager.load(buildAssetUrl(item.baseAsset)) }
    )

}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MilarexGlideImage(
    url: String,
    requestManager: RequestManager,
    modifier: Modifier
) {
    var requestOptions = RequestOptions()
    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.gray_circle)
    // centerCrop is applied to this load only, so other loads through this manager are not
    // cropped.
    synchronized(requestManager) {
        requestManager.applyDefaultRequestOptions(requestOptions)
    }

    GlideImage(
        model = url,
        contentDescription = url,
        modifier = modifier,
        requestBuilderTransform = { requestManager.load(url).centerCrop() }
    )
}

/**
 * Displays the icon of an asset from the static content host.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MilarexAssetImage(
    modifier: Modifier = Modifier,
    requestManager: RequestManager,
    asset: String
) {
    // Same default-options step as MediaStoreView. Only the centerCrop in the transform differs.
    var requestOptions = RequestOptions()
    requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.drawable.gray_circle)
    synchronized(requestManager) {
        requestManager.applyDefaultRequestOptions(requestOptions)
    }

    // buildAssetUrl is evaluated three times here. Each call formats the same string, so model,
    // description and load all point at the same URL; for asset "BTC" that is the host followed by
    // /static/images/64x64/BTC.png.
    GlideImage(
        model = buildAssetUrl(asset),
        contentDescription = buildAssetUrl(asset),
        modifier = modifier,
        requestBuilderTransform = { requestManager.load(buildAssetUrl(asset)).centerCrop() }
    )
}

// Builds the URL of the 64x64 icon of an asset.
fun buildAssetUrl(asset: String): String = String.format(
    MessageFormat.format(
        "{0}/static/images/{1}x{1}/{2}.png",
        "https://content.assets.example",
        NumberFormat.getNumberInstance(Locale.US).format(64),
        asset
    ), 64, 64, asset
)

/**
 * One tappable price row: icon and translated name, last price, and 24h change, with an optional
 * divider below.
 */
@Composable
fun RoundedGrayCardWithIconAndText(
    modifier: Modifier = Modifier,
    symbolsItem: SymbolsItem,
    showDivider: Boolean = true,
    navigateToSymbolDetail: (SymbolsItem) -> Unit
) {
    // Glide.with is resolved from the composition's context on each recomposition and passed down
    // to MediaStoreView.
    val requestManager = Glide.with(LocalContext.current)
    // rollingPrice may be null, which blanks the price and falls back to "0.0" for the change.
    val rollingPrice = symbolsItem.rollingPrice
    val baseAsset = symbolsItem.baseAssetTranslate

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalCustomColors.current.cardBackgroundDark)
            .clickable { navigateToSymbolDetail(symbolsItem) }
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The same weighted modifier is given to all three cells so each takes a third of the
            // row.
            val cellModifier = Modifier
                .weight(1f)
                .fillMaxWidth()
            Row(modifier = cellModifier) {
                MediaStoreView(
                    item = symbolsItem,
                    requestManager = requestManager,
                    modifier = Modifier
                        .padding(2.dp)
                        .width(20.dp)
                        .height(20.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                MilarexMediumText(text = baseAsset ?: "")
            }
            Row(
                modifier = cellModifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The decimal count comes from quoteAssetPrecision: precision 2 and lastPrice
                // 1234.5 give "1234.50". String.format uses the default locale, so the decimal
                // separator follows the device.
                MilarexMediumText(
                    text = if (rollingPrice != null) String.format("%.${symbolsItem.quoteAssetPrecision}f", rollingPrice.lastPrice) else ""
                )
            }
            Row(
                modifier = cellModifier,
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A change of 0, or a missing priceChangePercent (treated as 0.0), is drawn green;
                // only negative values are red.
                MilarexMediumText(
                    text = rollingPrice?.getPercentChange() ?: "0.0",
                    color = if ((rollingPrice?.priceChangePercent ?: 0.0) >= 0.0) LocalCustomColors.current.green else LocalCustomColors.current.red
                )
            }
        }
        // showDivider defaults to true, so a caller passes false to leave the divider off, for
        // example on the last row.
        if (showDivider) {
            MilarexDivider()
        }
    }
}

/**
 * Column titles for the price list, using the same three equal weighted cells as the price rows so
 * each title sits over its column.
 */
@Composable
fun ListTitlesView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val cellModifier = Modifier
            .weight(1f)
            .fillMaxWidth()
        Row(modifier = cellModifier) {
            MilarexMediumTextSecondary(text = stringResource(R.string.coin))
        }
        Row(
            modifier = cellModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The price title resource is a MessageFormat pattern whose {0} is filled with the
            // currency unit string.
            MilarexMediumTextSecondary(
                text = MessageFormat.format(stringResource(R.string.beyman), stringResource(R.string.currency_unit)) ?: ""
            )
        }
        Row(
            modifier = cellModifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MilarexMediumTextSecondary(text = stringResource(R.string.diff24h))
        }
    }
}

/**
 * Centred icon with a title 4dp beneath it, in the theme's onBackground color.
 */
@Composable
fun HomeColumn(modifier: Modifier = Modifier, title: String, description: String, iconRes: Int) {
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            MilarexIcon(iconRes = iconRes, width = 24.dp, height = 24.dp)
            Spacer(modifier = Modifier.height(4.dp))
            MilarexMediumText(
                title,
                modifier = Modifier.padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

/**
 * Loading indicator with a thick 8dp stroke in the theme's primary color.
 */
@Composable
fun UserDataLoading() {
    CircularProgressIndicator(
        modifier = Modifier,
        color = MaterialTheme.colorScheme.primary,
        strokeWidth = 8.dp
    )
}

/**
 * Shows the failure text unstyled, with the default Text style.
 */
@Composable
fun UserDataFailed(text: String) {
    Text(text)
}
