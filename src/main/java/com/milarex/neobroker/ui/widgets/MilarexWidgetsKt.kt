/*
 * Reusable Compose widgets: two icon wrappers, a password-rule checklist and a title/detail row.
 * On each composition the checklist view derives four boolean checks from the password and reports
 * through a callback whether all of them pass. It then draws one validator row per check. Each row
 * uses its flag to choose both the icon and the text style.
 */
package com.milarex.neobroker.ui.widgets

import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexSmallBoldText
import com.milarex.neobroker.components.MilarexSmallText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexTitleText

/**
 * Despite its name, textRes is loaded as a drawable id, and text only serves as the content
 * description; no size is set, so the icon keeps its intrinsic size within the modifier.
 */
@Composable
fun MilarexIcon(
    modifier: Modifier = Modifier,
    textRes : Int,
    color : Color = Color.Unspecified,
    text: String = ""
){
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Icon(painter = painterResource(id = textRes), contentDescription = text, tint = color)
    }
}

@Composable
fun MilarexIcon(
    modifier: Modifier = Modifier,
    iconRes: Int,
    width: Dp = 32.dp,
    height: Dp = 32.dp,
    tint: Color = Color.Unspecified,
    onClick: (() -> Unit)? = null,
    contentDescription: String = ""
) {
    // the outer box only becomes clickable when a click handler is given
    val boxModifier = if (onClick != null) {
        // size(width) makes the box a width-by-width square, while height sizes the icon as its
        // own square. For example, width 32.dp with height 15.dp centers a 15dp icon in a 32dp
        // touch area.
        modifier.size(width).clickable { onClick() }
    } else {
        modifier.size(width)
    }
    Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(height),
                tint = tint
            )

    }
}

@Composable
fun MilarexTextPatternValidatorRow(isValid: Boolean, textRes: Int) {
    Row(modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp))
    {
        if (isValid){
            // Width and height are equal here, so the icon fills its box exactly.
            MilarexIcon(iconRes = R.drawable.success_icon, width = 15.dp, height = 15.dp)
        }else{
            MilarexIcon(iconRes = R.drawable.corner_icon, width = 15.dp, height = 15.dp)
        }
        // This tests the same flag again so the text style always matches the icon chosen above:
        // bold for a passed rule, secondary for a failed one.
        if (isValid){
            MilarexSmallBoldText(text = stringResource(id = textRes))
        }else{
            MilarexSmallTextSecondary(text = stringResource(id = textRes))
        }
    }
}

@Composable
fun  MilarexTextPatternValidatorView(password: String?, passwordIsReadyForSettle: (Boolean) -> Unit) {
    // These states are reassigned from the password on every composition, so each one mirrors the
    // current input rather than keeping earlier results.
    val hasNumber = remember { mutableStateOf(false) }
    val hasUppercase =  remember { mutableStateOf(false) }
    val hasMinCharacters =  remember { mutableStateOf(false) }
    val hasSpecialSymbol =  remember { mutableStateOf(false) }

    // Both tests accept null and "", and isNullOrEmpty lets Kotlin treat password as non-null in
    // the else branch.
    if (TextUtils.isEmpty(password) || password.isNullOrEmpty()) {
        // no password entered: reset every check
        hasNumber.value = false
        hasUppercase.value = false
        hasMinCharacters.value =  false
        hasSpecialSymbol.value = false
        passwordIsReadyForSettle(false)

    } else {
        // check the password against each rule
        hasNumber.value = ".*[0-9].*".toRegex().matches(password)
        hasUppercase.value = ".*[A-Z].*".toRegex().matches(password)
        // length counts UTF-16 chars, so "Abc1!xyz" (exactly 8) passes.
        hasMinCharacters.value = password.length >= 8
        // containsMatchIn finds a symbol anywhere. The trailing hyphen is a literal, and the
        // brackets are escaped; a space or "." does not count.
        hasSpecialSymbol.value = "[!@#$%&*()_+=|<>?{}\\[\\]~-]".toRegex().containsMatchIn(password)

        // Runs during composition, so the callback fires on every recomposition with a non-empty
        // password. An empty or null password is reported as false in the branch above.
        if (hasNumber.value && hasUppercase.value && hasMinCharacters.value && hasSpecialSymbol.value) {
            passwordIsReadyForSettle(true)
        } else {
            passwordIsReadyForSettle(false)
        }
    }

    // Rows always appear in this order: digit, uppercase, length, symbol.
    Column(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
        MilarexTextPatternValidatorRow(textRes = R.string.hasNumber, isValid = hasNumber.value)
        MilarexTextPatternValidatorRow(textRes = R.string.hasUppercase, isValid = hasUppercase.value)
        MilarexTextPatternValidatorRow(textRes = R.string.hasMinCharacters, isValid = hasMinCharacters.value)
        MilarexTextPatternValidatorRow(textRes = R.string.hasSpecialSymbol, isValid = hasSpecialSymbol.value)
    }

}

@Composable
fun MilarexTitleDescriptionView(modifier: Modifier, title: String, detail: String) {
    // SpaceBetween pushes the title to the start and the detail to the end, but only when the
    // modifier gives the row more width than its content.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MilarexTitleText(text = title)
        MilarexSmallText(text = detail)
    }
}
