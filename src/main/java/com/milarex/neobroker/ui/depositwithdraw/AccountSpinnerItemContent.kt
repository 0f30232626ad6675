/*
 * Lays out one account row: the logo and account number on the left, the bank name on the right,
 * and a divider underneath. All three values come from MutableState holders that are read during
 * composition, so updating any of them recomposes the row.
 */
package com.milarex.neobroker.ui.depositwithdraw

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexMediumTextPrimary
import com.milarex.neobroker.ui.home.widgets.MilarexGlideImage

class AccountSpinnerItemContent(
    private val accountLogo: MutableState<String>,
    private val accountNumber: MutableState<String>,
    private val accountName: MutableState<String>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {

            Row(Modifier.fillMaxWidth()) {

                // weight(1F) gives the logo-and-number group all the width the name text leaves
                // free, which pushes the name to the right end of the row.
                Row(Modifier.weight(1F), verticalAlignment = Alignment.CenterVertically) {

                    // The logo is loaded through Glide, bound to the current context, and drawn at
                    // 20 by 20 dp inside 2 dp of padding.
                    MilarexGlideImage(
                        accountLogo.value,
                        Glide.with(LocalContext.current),
                        Modifier
                            .padding(all = 2.dp)
                            .width(20.dp)
                            .height(20.dp)
                    )

                    MilarexMediumTextPrimary(
                        accountNumber.value,
                        Modifier
                            .padding(start = 8.dp)
                    )
                }

                MilarexMediumTextPrimary(
                    text = accountName.value
                )
            }

            MilarexDivider()
        }
    }
}
