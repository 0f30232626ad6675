/*
 * Renders a bottom-sheet receipt for a rial withdrawal or deposit. On each composition, amount,
 * date and trace number are copied into remembered string state from whichever response object is
 * non-null, then shown as label/value rows inside a black rounded box. The type argument, not
 * which response was passed, picks the heading and decides whether a bank account row appears. The
 * close button only calls onClose, leaving dismissal to the caller.
 */
package com.milarex.neobroker.ui.depositwithdraw.states

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.qualavia.bcclient.model.DepositRialInfoResponse
import com.qualavia.bcclient.model.TransactionType
import com.qualavia.bcclient.model.WithdrawalRialResponse
import com.qualavia.date.DateUtils
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexLargeText
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.widgets.MilarexIcon
import chart.formatThousands

import java.text.NumberFormat
import java.util.Locale

@Composable
fun BottomSheetReceipt(
  icon: Int,
  withdrawalRial: WithdrawalRialResponse? = null,
  depositRialInfoResponse: DepositRialInfoResponse? = null,
  type: TransactionType,
  title: String,
  onClose: () -> Unit,
 ) {

  // These hold the last values written by the blocks below. With both responses null they stay
  // empty, so the value cells render blank.
  var serial by remember { mutableStateOf("") }
  var date by remember { mutableStateOf("") }
  var amount by remember { mutableStateOf("") }

  // The withdrawal is read first and the deposit second, so if both are passed the deposit's
  // amount, date and trace number win.
  withdrawalRial?.let {
    val rialAmount = withdrawalRial.amount.toString()
    // The amount goes through a string to a Double and is grouped with US separators, so 1500000
    // becomes "1,500,000" whatever the device locale is.
    amount = NumberFormat.getNumberInstance(Locale.US).format(rialAmount.toDouble())
    // Both response kinds use the same default format, so withdrawal and deposit dates look alike.
    date = DateUtils.formatDateString(withdrawalRial.createdAt)
    serial = withdrawalRial.traceNumber
  }

  depositRialInfoResponse?.let {
    // The deposit amount uses a different formatter from the withdrawal path, so the two receipts
    // may not group digits in the same way.
    amount = it.amount.formatThousands()
    date = DateUtils.formatDateString(it.createdAt)
    serial = it.traceNumber
  }

  // End alignment places the heading row, icon, title and close button at the end edge of the
  // sheet. The navigation bar inset keeps the button clear of the system bar.
  Column(
    modifier = Modifier
        .fillMaxWidth(1f)
        .background(LocalCustomColors.current.bottomNavigationBackgroundColor, RectangleShape)
        .padding(start = 20.dp, end = 20.dp, top = 8.dp, bottom = 16.dp)
        .navigationBarsPadding(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.End
  ) {

    Row(
      verticalAlignment = Alignment.Bottom,
      modifier = Modifier.fillMaxWidth(1f)
    ) {

      // Only WITHDRAWAL gets the withdrawal heading; every other transaction type falls through to
      // the deposit heading.
      MilarexLargeText(
        text = if (type == TransactionType.WITHDRAWAL) stringResource(id = R.string.withdraw_receipt_title) else stringResource(id = R.string.deposit_receipt_title),
      )

    }

    MilarexIcon(
      modifier = Modifier.padding(top = 16.dp),
      iconRes = icon
    )

    MilarexMediumText(
      text = title,
      modifier = Modifier.padding(top = 4.dp)
    )

    Box(
      modifier = Modifier
        .fillMaxWidth(1f)
        .padding(top = 8.dp)
        .background(
          Color.Black,
          RoundedCornerShape(8.dp)
        ),
      contentAlignment = Alignment.TopCenter
    ) {

      // Centering has little effect on the rows below, because each of them fills the full width.
      Column(
        modifier = Modifier
          .fillMaxWidth(1f)
          .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {

        // Each row gives its label and its value a weight of 0.5, so on a 320dp row each gets
        // 160dp. Labels align to the start and values to the end.
        Row(
          modifier = Modifier.fillMaxWidth(1f),
          verticalAlignment = Alignment.Bottom
        ) {

          MilarexMediumTextSecondary(
            text = stringResource(R.string.amount_txt),
            modifier = Modifier.weight(0.5f),
            textAlign = TextAlign.Start
          )

          MilarexMediumText(
            text = amount,
            modifier = Modifier.weight(0.5f),
            textAlign = TextAlign.End
          )

        }

        Row(
          modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = 8.dp),
          verticalAlignment = Alignment.Bottom
        ) {

          MilarexMediumTextSecondary(
            text = stringResource(R.string.date_txt),
            modifier = Modifier.weight(0.5f),
            textAlign = TextAlign.Start
          )

          MilarexMediumText(
            text = date,
            modifier = Modifier.weight(0.5f),
            textAlign = TextAlign.End
          )

        }

        Row(
          modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = 8.dp),
          verticalAlignment = Alignment.Bottom
        ) {

          MilarexMediumTextSecondary(
            text = stringResource(R.string.tracking_code_txt),
            modifier = Modifier.weight(0.5f),
            textAlign = TextAlign.Start
          )

          MilarexMediumText(
            text = serial,
            modifier = Modifier.weight(0.5f),
            textAlign = TextAlign.End
          )

        }

        // This row depends on type alone, so it appears for DEPOSIT even when no deposit response
        // was supplied.
        if (type == TransactionType.DEPOSIT) {
          Row(
            modifier = Modifier
              .fillMaxWidth(1f)
              .padding(top = 8.dp),
            verticalAlignment = Alignment.Bottom
          ) {

            MilarexMediumTextSecondary(
              text = stringResource(R.string.bank_account_txt),
              modifier = Modifier.weight(0.5f),
              textAlign = TextAlign.Start
            )

            MilarexMediumText(
              text = depositRialInfoResponse?.accountId.toString(),
              modifier = Modifier.weight(0.5f),
              textAlign = TextAlign.End
            )

          }
        }

      }

    }

    // The 56dp top padding separates the button from the details box.
    MilarexButton(
      text = stringResource(id = R.string.close_txt),
      modifier = Modifier
        .fillMaxWidth(1f)
        .padding(top = 56.dp),
      onClick = { onClose() }
    )

  }

}
