/*
 * Runs a multi-step code check: it fetches the flow for a login and section type, draws one code
 * input per step of the first stage (at most three), and sends the typed codes either as one login
 * request or as chained per-field verification. Three view model flows drive it: verifyState
 * supplies the steps, importantLoginState answers send-code and login requests, and resultState
 * reports the chained verification. A non-blank challenge in a login answer is stored and unlocks
 * the inputs for another round; a blank one, or a resultState success, ends the step through
 * onStepCompleted. Errors show as a toast and unlock the controls.
 */
package com.milarex.neobroker.ui.oauth.authStep

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.user.model.LoginFlow
import com.qualavia.auth.model.SectionType
import com.qualavia.network.model.LoginType
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.oauth.AuthStepViewModel
import com.milarex.neobroker.ui.oauth.VerifyOauthField
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

@Composable
fun OauthStepScreen(
    title: String? = null,
    loginType: LoginType? = null,
    sectionType: SectionType? = null,
    isEnabled: Boolean? = true,
    hint: String? = null,
    authViewModel: AuthStepViewModel = hiltViewModel(),
    challenge: String? = null,
    onBackClicked: () -> Unit,
    onStepCompleted: (ImportantLoginResponse) -> Unit
) {
    val verifyState = authViewModel.verifyState.collectAsStateWithLifecycle()

    //region Start Auth Flow
    val authSteps = remember {
        // The steps the inputs are drawn from; its entries are built with only a type, never a
        // code or challenge.
        mutableStateOf(emptyList<VerifyOauthField>())
    }
    var errorMessage by remember {
        mutableStateOf("")
    }
    var isVerifying by remember {
        mutableStateOf(false)
    }
    // Shown during composition and reset at once, so each message appears once; the reset
    // recomposes with an empty text and skips this block.
    if (errorMessage.isNotEmpty()) {
        showToast(errorMessage)
        errorMessage = ""
    }
    // A plain remembered list, not Compose state, so changing it redraws nothing. It holds the
    // fields actually sent and is passed by reference to verifyFields and importantLogin.
    val fields = remember {
        arrayListOf<VerifyOauthField>()
    }
    val importantLoginState = authViewModel.importantLoginState.collectAsStateWithLifecycle()
    // Empty means no challenge is pending, and that decides which path onStartVerification takes.
    var lastChallenge by remember {
        mutableStateOf(challenge.orEmpty())
    }
    val updateLastChallenge = remember {
        { challenge: String -> lastChallenge = challenge }
    }

    // Keyed on title, so a new title restarts the flow. Old steps and fields are cleared and the
    // stored challenge goes back to the one given before the steps are fetched again.
    LaunchedEffect(title) {
        // Both types are needed; with either one null nothing is fetched and nothing is reset.
        if (loginType != null && sectionType != null) {
            authSteps.value = emptyList()
            fields.clear()
            // Resets to the argument, not to empty, so a restart reuses the challenge the screen
            // was opened with.
            updateLastChallenge(challenge.orEmpty())
            authViewModel.getFlow(loginType, sectionType)
        }
    }
    //endregion

    LaunchedEffect(verifyState.value) {
        val state = verifyState.value
        if (state is OutcomeSuccess) {
            // One input per step of the flow's first stage. Data that is not a flow gives an empty
            // step list, so no inputs are drawn.
            authSteps.value = (state.data as? LoginFlow)?.stages?.firstOrNull()?.steps
                ?.map { VerifyOauthField(type = it.type) }.orEmpty()
        }
    }

    var firstInput by remember {
        mutableStateOf("")
    }
    var secondInput by remember {
        mutableStateOf("")
    }
    var thirdInput by remember {
        mutableStateOf("")
    }
    val valueChangeOnFirstInput = remember {
        { value: String -> firstInput = value }
    }
    val valueChangeOnSecondInput = remember {
        { value: String -> secondInput = value }
    }
    val valueChangeOnThirdInput = remember {
        { value: String -> thirdInput = value }
    }
    // Each input keeps whether it is enabled and an optional error text
    var firstInputIsEnable by remember {
        // Pair(true, null) is enabled with no error; a non-null second value marks the field as an
        // error.
        mutableStateOf(Pair<Boolean, String?>(true, null))
    }
    var secondInputIsEnable by remember {
        mutableStateOf(Pair<Boolean, String?>(true, null))
    }
    var thirdInputIsEnable by remember {
        mutableStateOf(Pair<Boolean, String?>(true, null))
    }
    val updateFirstInputIsEnable = remember {
        { value: Pair<Boolean, String?> -> firstInputIsEnable = value }
    }
    val updateSecondInputIsEnable = remember {
        { value: Pair<Boolean, String?> -> secondInputIsEnable = value }
    }
    val updateThirdInputIsEnable = remember {
        { value: Pair<Boolean, String?> -> thirdInputIsEnable = value }
    }

    // Covers fetching the flow and login requests only; chained verification through resultState
    // is tracked by isVerifying instead.
    val isLoading = verifyState.value is OutcomeLoading || importantLoginState.value is OutcomeLoading

    // Remembered without keys, so it keeps the sectionType and view model of the first composition
    // while still reading lastChallenge as it is now. The copied steps carry no codes, so no code
    // is sent and lastChallenge goes as passKey: with two steps and index 1, the second step's
    // code is null.
    val retrySendCode = remember {
        { stepIndex: Int ->
            updateFirstInputIsEnable(Pair(true, null))
            updateSecondInputIsEnable(Pair(true, null))
            updateThirdInputIsEnable(Pair(true, null))
            if (sectionType != null) {
                authViewModel.importantLogin(
                    sectionType,
                    null,
                    Pair(stepIndex, ArrayList(authSteps.value)),
                    0,
                    lastChallenge,
                    null,
                    false,
                    null
                )
            }
        }
    }

    val resultState = authViewModel.resultState.collectAsState()
    // Collected without lifecycle awareness, unlike the other two flows. An error clears
    // isVerifying but leaves the per-input flags unchanged.
    LaunchedEffect(resultState.value) {
        when (val state = resultState.value) {
            is OutcomeSuccess -> onStepCompleted(state.data as ImportantLoginResponse)
            is OutcomeError -> {
                errorMessage = state.exception.orEmpty()
                isVerifying = false
            }
            else -> Unit
        }
    }

    // Locks all three inputs before sending. Step 0's code is firstInput as typed, so an empty box
    // sends an empty code rather than none. lastChallenge is then cleared, so the next answer's
    // challenge decides the following path.
    val onImportantLoginInvoke = remember {
        { section: SectionType, verifyFields: Pair<Int, ArrayList<VerifyOauthField>>?, passKey: String? ->
            updateFirstInputIsEnable(Pair(false, null))
            updateSecondInputIsEnable(Pair(false, null))
            updateThirdInputIsEnable(Pair(false, null))
            authViewModel.importantLogin(section, null, verifyFields, 0, passKey, null, false, null)
            lastChallenge = ""
        }
    }
    // Only the first field carries the stored challenge; later fields get theirs as each step
    // succeeds. Codes past the third input stay null, so four steps give codes [a, b, c, null].
    // Once a field has passed, the fields are kept with their challenges and only the codes are
    // renewed, so a retry goes on from the first field not yet passed.
    val onStartVerification = remember {
        {
            // Inputs are never null, so a blank box within the first three gives an empty code,
            // not null.
            val inputs = listOf(firstInput, secondInput, thirdInput)
            if (fields.any { it.isCompleted }) fields.forEachIndexed { index, field -> field.code = inputs.getOrNull(index) }
            else fields.clear()
            if (fields.isEmpty()) authSteps.value.forEachIndexed { index, step ->
                fields.add(
                    VerifyOauthField(
                        type = step.type,
                        challenge = if (index == 0) lastChallenge else null,
                        code = inputs.getOrNull(index)
                    )
                )
            }
            // Blocks the button until an error or a new challenge clears it; success leaves it
            // set, as the screen hands off through onStepCompleted.
            isVerifying = true
            // Without a challenge the section's flow starts at step 0 with the first input; with
            // one (or without a section) the fields go through the chained per-field verification.
            if (sectionType != null && lastChallenge.isEmpty()) {
                // With no starting challenge the first press comes here. If the answer carries
                // challenge X, it is stored; with no field yet completed, the next press rebuilds
                // the fields with X on the first one and takes the verifyFields path.
                onImportantLoginInvoke(sectionType, Pair(0, fields), null)
            } else {
                // The outcome of this path arrives through resultState, not importantLoginState.
                authViewModel.verifyFields(fields)
            }
        }
    }

    // Answers both retrySendCode and onImportantLoginInvoke. A resend that returns a challenge
    // also replaces lastChallenge, and one returning no challenge completes the step.
    LaunchedEffect(importantLoginState.value) {
        when (val state = importantLoginState.value) {
            is OutcomeSuccess -> {
                val challenge = (state.data as? ImportantLoginResponse)?.challenge
                if (challenge.isNullOrBlank()) {
                    onStepCompleted(state.data as ImportantLoginResponse)
                } else {
                    updateLastChallenge(challenge)
                    isVerifying = false
                    updateFirstInputIsEnable(Pair(true, null))
                    updateSecondInputIsEnable(Pair(true, null))
                    updateThirdInputIsEnable(Pair(true, null))
                }
            }
            is OutcomeError -> {
                // An error also unlocks the inputs and the button so the user can try again.
                errorMessage = state.exception.orEmpty()
                isVerifying = false
                updateFirstInputIsEnable(Pair(true, null))
                updateSecondInputIsEnable(Pair(true, null))
                updateThirdInputIsEnable(Pair(true, null))
            }
            else -> Unit
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TextButton(onClick = onBackClicked, enabled = isEnabled != false) {
                // Falls back to the section type's text, then to empty, when no hint is given.
                Text(text = hint ?: sectionType?.toString().orEmpty())
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Only three input slots exist; steps past the third get no field or retry button, so
            // four steps draw three rows.
            val inputs = listOf(
                Triple(firstInput, valueChangeOnFirstInput, firstInputIsEnable),
                Triple(secondInput, valueChangeOnSecondInput, secondInputIsEnable),
                Triple(thirdInput, valueChangeOnThirdInput, thirdInputIsEnable)
            )
            authSteps.value.forEachIndexed { index, step ->
                val (value, onValueChange, enableState) = inputs.getOrNull(index) ?: return@forEachIndexed
                // A null isEnabled counts as enabled; only false locks every field.
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    enabled = isEnabled != false && enableState.first,
                    isError = enableState.second != null
                )
                // Labelled with the step's type; it sends this row's index as the retry target.
                TextButton(onClick = { retrySendCode(index) }, enabled = !isLoading) {
                    Text(text = step.type)
                }
            }
            Button(onClick = onStartVerification, enabled = !isLoading && !isVerifying) {
                if (isLoading) CircularProgressIndicator() else Text(text = hint.orEmpty())
            }
        }
    }
}
