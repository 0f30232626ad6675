/*
 * Provides shared Compose widgets: a pager-driven tab row, a label centered between two divider
 * lines, a colored status badge, and a read-only dropdown selector. MilarexTabs takes the
 * highlighted tab from the pager's current page, and a tap both reports the index and animates the
 * pager to it. The badge has two overloads: the type-based one maps each MilarexTextBoxType to a
 * text and background color pair from LocalCustomColors, then passes them to the color-based one,
 * which draws the box. The dropdown keeps its selection and open flag in remembered local state,
 * so the caller learns of picks only through its callback.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import kotlinx.coroutines.launch

/**
 * The highlight follows pagerState.currentPage, so swipes move it as well as taps; the default
 * modifier supplies the 48.dp height, which is lost when a caller passes its own modifier.
 */
@Composable
fun MilarexTabs(
    modifier: Modifier = Modifier.height(48.dp),
    pagerState: PagerState,
    selectedIndex: Int,
    tabs: List<String>,
    selectedItem: (Int) -> Unit
){
    // animateScrollToPage suspends and onClick is not a coroutine, so taps launch into this
    // composition-bound scope, which is cancelled when the tabs leave the composition.
    val scope = rememberCoroutineScope()
    val selectedTabIndex = pagerState.currentPage

    // indicator = {} removes the underline, so selection shows only through each Tab's selected
    // state; clip comes after padding, so the rounded corners apply to the inset area.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            .clip(RoundedCornerShape(4.dp)),
        containerColor = LocalCustomColors.current.tabLayoutBackground,
        indicator = {}
    ) {
        // Each tab's position in tabs is used as its page index, so the list order must
        // match the pager's page order.
        tabs.forEachIndexed { index, item ->
            Tab(
                selected = selectedTabIndex == index,
                onClick = {
                    selectedItem(index)
                    scope.launch {
                        // selectedItem runs before this animation starts, so the callback sees the
                        // target index while currentPage still holds the previous page.
                        pagerState.animateScrollToPage(index)
                    }
                }
            ) { Text(text = item) }
        }
    }
}

/**
 * Draws a full-width row in which a label sits centered between two horizontal rules.
 */
@Composable
fun MilarexTextBetweenHorizontalLines(text: String) {
    val customColors = LocalCustomColors.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ){
        // Both dividers have weight 1f and split the leftover width equally, which keeps the label
        // centered; spacedBy 8.dp plus the label's 16.dp padding leaves a 24.dp gap on each side.
        Divider(
            modifier = Modifier.weight(1f),
            thickness = 1.dp,
            color = customColors.colorBoarder
        )
        MilarexMediumTextSecondary(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = text
        )
        Divider(
            modifier = Modifier.weight(1f),
            thickness = 1.dp,
            color = customColors.colorBoarder
        )
    }
}

/**
 * Picks the text and highlight colors for the given type; for example, RED passes redText and
 * redHighlightBackground on to the color-based overload.
 */
@Composable
fun MilarexTextBoxState(modifier: Modifier = Modifier, text: String, type: MilarexTextBoxType) {
    val customColors = LocalCustomColors.current
    when (type) {
        MilarexTextBoxType.YELLOW ->
            MilarexTextBoxState(
                modifier = modifier,
                text = text,
                textColor = customColors.yellowText,
                backgroundColor = customColors.yellowHighlightBackground
            )

        MilarexTextBoxType.GREEN ->
            MilarexTextBoxState(
                modifier = modifier,
                text = text,
                textColor = customColors.greenText,
                backgroundColor = customColors.greenHighlightBackground,
            )


        MilarexTextBoxType.RED ->
            MilarexTextBoxState(
                modifier = modifier,
                text = text,
                textColor = customColors.redText,
                backgroundColor = customColors.redHighlightBackground,
            )

    }

}

/**
 * A gradient between two identical colors paints a solid fill, and alpha applies only to that
 * background, so with the 0.3 default the fill shows at 30% opacity while the text stays fully
 * opaque.
 */
@Composable
fun MilarexTextBoxState(
    modifier: Modifier = Modifier,
    alpha: Float = 0.3f,
    text: String,
    textColor: Color,
    backgroundColor: Color
) {
    Box(
        modifier = modifier
            .background(
                brush = Brush.horizontalGradient(listOf(backgroundColor, backgroundColor)),
                shape = RoundedCornerShape(4.dp, 4.dp, 4.dp, 4.dp),
                alpha = alpha
            ),
        contentAlignment = Alignment.Center
    ) {
        MilarexSmallText(
            modifier = Modifier.padding(4.dp),
            text = text,
            color = textColor,
        )
    }
}

/**
 * Shows an optional label above a read-only field; tapping opens a menu of items, and a pick shows
 * its title and is passed to itemClicked.
 */
@Composable
fun MilarexTextFiledWithSpinner(
    modifier: Modifier = Modifier,
    text: String? = null,
    items: List<MilarexSpinnerItem>,
    itemClicked: (MilarexSpinnerItem) -> Unit
) {
    val customColors = LocalCustomColors.current

    // Remembered without a key, so the selection stays shown even if items changes to a list
    // without it; it starts null, so the field is empty until the first pick.
    var selectedItem by remember { mutableStateOf<MilarexSpinnerItem?>(null) }
    var expanded by remember { mutableStateOf(false) }

    // A Box lets the overlay Spacer, drawn last and matching the Box's size, sit above the label
    // and TextField and receive every tap.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start
        ) {
            // The label and its 5.dp gap appear only when text is non-null.
            text?.let {
                MilarexMediumTextSecondary(
                    modifier = Modifier.fillMaxWidth(),
                    text = text
                )
                Spacer(modifier = Modifier.height(5.dp))
            }


            // readOnly with an ignored onValueChange makes the field display-only; its value comes
            // solely from the selection made in the menu.
            TextField(
                value = selectedItem?.title ?: "",
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth(),
                readOnly = true,
                textStyle = MaterialTheme.typography.bodyMedium,
                leadingIcon = null,
                trailingIcon = {
                    Icon(Icons.Filled.KeyboardArrowDown, "contentDescription")
                },
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = customColors.colorBoarder,
                    unfocusedIndicatorColor = customColors.colorBoarder,
                )
            )

            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = customColors.cardBackgroundLight)
                    .padding(horizontal = 20.dp)
            ) {
                // Each pick updates the local selection, then notifies the caller, then closes the
                // menu, so the field shows the new title in the same recomposition that hides the
                // menu.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(text = item.title) },
                        onClick = {
                            selectedItem = item
                            itemClicked(item)
                            expanded = false
                        }
                    )
                }
            }

        }

        // Transparent overlay over the whole field that toggles the menu on tap
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(color = Color.Transparent)
                .padding(10.dp)
                .clickable { expanded = !expanded }
        )
    }
}
