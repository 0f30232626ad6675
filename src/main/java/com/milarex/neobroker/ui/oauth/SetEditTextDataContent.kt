/*
 * Replays one SetEditTextData call for a single step and its index, together with the login
 * response, the three input change callbacks, the retry callback and the three enable pairs.
 * Compose can invoke it with a new composer to redraw that step's fields from the same captured
 * values.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.Step

private class SetEditTextDataContent(
    private val importantLoginResponse: ImportantLoginResponse,
    private val index: Int,
    private val step: Step,
    private val valueChangeOnFirstInput: (String) -> Unit,
    private val valueChangeOnSecondInput: (String) -> Unit,
    private val valueChangeOnThirdInput: (String) -> Unit,
    private val retrySendCode: (Int) -> Unit,
    private val isEnableFirstInput: Pair<Boolean, Long>,
    private val isEnableSecondInput: Pair<Boolean, Long>,
    private val isEnableThirdInput: Pair<Boolean, Long>,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Unlike the sibling replay bodies, no defaultFlags is passed. Only changed is forwarded, ORed
     * with 1 before updateChangedFlags, so 0 becomes 1 and 6 becomes 7.
     */
    override fun invoke(p1: Composer, p2: Int) =
        SetEditTextData(
            importantLoginResponse = importantLoginResponse,
            index = index,
            step = step,
            valueChangeOnFirstInput = valueChangeOnFirstInput,
            valueChangeOnSecondInput = valueChangeOnSecondInput,
            valueChangeOnThirdInput = valueChangeOnThirdInput,
            retrySendCode = retrySendCode,
            isEnableFirstInput = isEnableFirstInput,
            isEnableSecondInput = isEnableSecondInput,
            isEnableThirdInput = isEnableThirdInput,
            composer = p1,
            updatedChanged = updateChangedFlags(changed or 0x1),
        )
}
