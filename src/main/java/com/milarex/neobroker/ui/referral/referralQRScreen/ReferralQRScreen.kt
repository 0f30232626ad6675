/*
 * Shows a referral QR code inside a sheet layout: a title bar, a prompt, the QR image and the code
 * as text. The image comes from encoding qrText with ZXing into a bit matrix. Each cell of that
 * matrix is copied into an Android Bitmap as a black or white pixel, and the Bitmap is then
 * wrapped as a Compose ImageBitmap. The same qrText string feeds both the encoder and the caption
 * row below the image.
 */
package com.milarex.neobroker.ui.referral.referralQRScreen

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexBottomSheetDialogTitleBar
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import kotlin.math.roundToInt

@Composable
fun ReferralQRScreen(qrText: String) {
    // The QR bitmap is drawn once for the first composition and kept afterwards
    val imageBitmap: ImageBitmap = remember {
        // dp.value is the bare number, so width and height are 500 pixels whatever the screen
        // density.
        val width = 500.dp.value.roundToInt()
        val height = 500.dp.value.roundToInt()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val writer = MultiFormatWriter()

        // If encode throws WriterException the loop never runs, and the bitmap is still returned
        // with no pixels set.
        try {
            // The matrix is requested at the bitmap's own size, so each (x, y) cell maps to one
            // pixel.
            val bitMatrix = writer.encode(
                qrText,
                BarcodeFormat.QR_CODE,
                width,
                height
            )

            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Every pixel is written, so no transparent areas remain after a successful
                    // encode.
                    bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
        } catch (e: WriterException) {
            e.message
        }

        bitmap.asImageBitmap()
    }

    Column(
        modifier = Modifier
                .padding(20.dp, 20.dp, 20.dp, 50.dp)
                .fillMaxWidth(1f)
                .navigationBarsPadding()
    ) {
        // The title bar's click goes to QrCodeContentDismiss, whose invoke has an empty body, so a
        // tap runs nothing here.
        MilarexBottomSheetDialogTitleBar(
            onClick = QrCodeContentDismiss,
            title = stringResource(R.string.app_name)
        )
        MilarexMediumText(
            modifier = Modifier.padding(top = 28.dp),
            text = stringResource(R.string.referral_with_account_subset_to_get_your_friend_subset)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(35.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // With a null contentDescription, accessibility services pass over the image; the code
            // itself is readable as text in the row below.
            Image(
                bitmap = imageBitmap,
                contentDescription = null
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MilarexMediumTextSecondary(
                modifier = Modifier.padding(horizontal = 2.dp),
                text = stringResource(R.string.referral_code_subset),
                textAlign = TextAlign.Center
            )
            MilarexMediumText(
                modifier = Modifier.padding(horizontal = 2.dp),
                text = qrText,
                textAlign = TextAlign.Center
            )
        }
    }
}
