@file:JvmName("AccountSpinnerKt")

package com.milarex.neobroker.ui.depositwithdraw

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon

/**
 * Card or account picker: a field showing the selected card's number, a transparent overlay that
 * opens a menu, and the menu built from items.
 */
@Composable
fun AccountSpinner(
    modifier: Modifier = Modifier,
    type: AccountTypes,
    items: List<TetherLandCard>,
    title: String? = null,
    hint: String,
    itemClicked: (TetherLandCard) -> Unit,
    addItemClicked: (AccountTypes) -> Unit
) {
    // Each holder (selected card, expanded flag, type label) is created once and reused on later
    // recompositions. This keeps the selection and the open state.
    val selectedCard = remember { mutableStateOf<TetherLandCard?>(null) }
    val expanded = remember { mutableStateOf(false) }
    val typeLabel = remember { mutableStateOf("") }
    // Recomputed on every composition: CARD picks one string resource, and every other type picks
    // the other.
    typeLabel.value =
        if (type == AccountTypes.CARD) stringResource(2131886133)
        else stringResource(2131886138)
    val customColors = LocalCustomColors.current
    Box(modifier = modifier.fillMaxWidth()) {
        Column {
            // With no title, the title row and its gap are not drawn.
            if (title != null) {
                MilarexSmallTextSecondary(text = title)
                Spacer(modifier = Modifier.height(5.dp))
            }
            // With nothing selected the field is empty, so the hint placeholder shows.
            val number = selectedCard.value?.number ?: ""
            OutlinedTextField(
                value = number,
                onValueChange = AccountSpinnerEmptyTextHandler(),
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = true,
                placeholder = { AccountSpinnerHintContent(hint)() },
                trailingIcon = {
                    MilarexIcon(
                        iconRes = LocalCustomIcons.current.icAcmePlus,
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                },
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    unfocusedBorderColor = customColors.colorBoarder,
                    disabledBorderColor = customColors.colorBoarder
                )
            )
            // Menu visibility follows expanded only; the overlay and the dismiss callback are what
            // change it. The menu content gets the state holders and both click callbacks, so
            // selecting or adding works from inside the menu.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = remember { AccountSpinnerCollapseAction(expanded) },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(customColors.cardBackgroundLight, RectangleShape)
                    .padding(horizontal = 20.dp),
                content = { AccountSpinnerDropdownContent(items, addItemClicked, type, itemClicked, selectedCard, expanded, typeLabel)(this) }
            )
        }
        // Transparent overlay over the read-only field that opens the dropdown when tapped.
        // Declared after the field inside the same box, so it lies on top and gets the taps.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Transparent, RectangleShape)
                .padding(10.dp)
                .clickable(onClick = remember { AccountSpinnerToggleAction(expanded) })
        )
    }
}
