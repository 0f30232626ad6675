/*
 * Builds a savings FAQ screen: a toolbar with back and support actions, a "questions and answers"
 * heading, then six expandable question items separated by dividers. SavingFAQScreen resolves its
 * strings and support icon from resources and composition locals, wraps them in a
 * MilarexToolbarState, and places SavingFAQItems below. Each SavingFAQItem holds its own expanded
 * flag in remembered state, so items open and close independently of one another. The support icon
 * passes the resolved support-topic string to navigateToSupport.
 */
package com.milarex.neobroker.ui.saving.savingFAQ

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.widgets.MilarexIcon

@Composable
fun SavingFAQItem(title: String, description: String) {
    // Each item starts collapsed; remember keeps the flag across recompositions, but it resets
    // once the item leaves composition.
    var isShowDescription by remember {
        mutableStateOf(value = false)
    }
    // clickable comes before padding, so the whole padded area is the tap target; swapping the
    // order would shrink it to the inner content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { isShowDescription = !isShowDescription }
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // leading item icon, given as a drawable resource id
                MilarexIcon(
                    iconRes = 2131230907
                )
                Spacer(modifier = Modifier.width(6.dp))
            }
            // weight(1f) gives the title the width left over after the leading icon, which pushes
            // the arrow icon to the trailing edge.
            MilarexMediumTextSecondary(
                text = title,
                modifier = Modifier.weight(1f)
            )
            // The arrow points up while expanded and down while collapsed; only the icon changes,
            // and both use the same tint.
            if (isShowDescription)
                MilarexIcon(
                    iconRes = CustomIconsPaletteLocal.LocalCustomIcons.current.icAcmeDropUp,
                    tint = CustomColorsPaletteLocal.LocalCustomColors.current.iconTint
                )
            else
                MilarexIcon(
                    iconRes = CustomIconsPaletteLocal.LocalCustomIcons.current.icAcmeDropDown,
                    tint = CustomColorsPaletteLocal.LocalCustomColors.current.iconTint
                )
        }
        // The description and its spacer are composed only while expanded, so a collapsed item
        // takes up just its header row.
        if (isShowDescription) {
            Spacer(modifier = Modifier.height(8.dp))

            MilarexMediumText(
                text = description
            )
        }
    }
}

@Composable
fun SavingFAQItems() {
    // Each title and description pair shares a suffix, s1 with d1 and so on. A divider follows
    // every item, the last one included, so the list ends with a divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(CustomColorsPaletteLocal.LocalCustomColors.current.listBackground)
    ) {
        SavingFAQItem(
            title = stringResource(R.string.saving_FAQ_s1),
            description = stringResource(R.string.saving_FAQ_d1)
        )
        MilarexDivider()
        SavingFAQItem(
            title = stringResource(R.string.saving_FAQ_s2),
            description = stringResource(R.string.saving_FAQ_d2)
        )
        MilarexDivider()
        SavingFAQItem(
            title = stringResource(R.string.saving_FAQ_s3),
            description = stringResource(R.string.saving_FAQ_d3)
        )
        MilarexDivider()
        SavingFAQItem(
            title = stringResource(R.string.saving_FAQ_s4),
            description = stringResource(R.string.saving_FAQ_d4)
        )
        MilarexDivider()
        SavingFAQItem(
            title = stringResource(R.string.saving_FAQ_s5),
            description = stringResource(R.string.saving_FAQ_d5)
        )
        MilarexDivider()
        SavingFAQItem(
            title = stringResource(R.string.saving_FAQ_s6),
            description = stringResource(R.string.saving_FAQ_d6)
        )
        MilarexDivider()
    }
}

@Composable
fun SavingFAQScreen(
    onBackButtonClicked: () -> Unit,
    navigateToSupport: (String) -> Unit
) {
    // The string is resolved here because stringResource is composable and can't be called inside
    // the non-composable click lambda below; the lambda captures the resolved value instead.
    val faqQuestionRequest = stringResource(R.string.support_topic_saving_faq)
    val title = stringResource(R.string.saving)
    val firstIconAtEnd = CustomIconsPaletteLocal.LocalCustomIcons.current.icAcmeSupport
    val onFirstIconClicked: () -> Unit = { navigateToSupport(faqQuestionRequest) }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The toolbar state is rebuilt on each recomposition from the values above, and both
        // toolbar callbacks come from the caller.
        MilarexToolbar(
            milarexToolbarState = MilarexToolbarState(
                title = title,
                firstIconAtEnd = firstIconAtEnd,
                onFirstIconClicked = onFirstIconClicked,
                onBackButtonClicked = onBackButtonClicked
            )
        )
        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            MilarexMediumTextSecondary(
                text = stringResource(R.string.questions_and_answers)
            )
        }
        // This 8.dp gap separates the heading from the list, matching the 16.dp gap under the
        // toolbar in rhythm.
        Spacer(modifier = Modifier.height(8.dp))

        // The list fills the width below the heading and paints its own list background, separate
        // from the screen column.
        SavingFAQItems()

    }
}
