package com.milarex.neobroker.ui.oauth

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.Step
import com.qualavia.auth.model.StepType
import com.qualavia.network.model.LoginType
import com.qualavia.user.model.LoginFlow
import com.google.gson.Gson
import com.milarex.neobroker.R
import com.milarex.neobroker.showToast
import com.milarex.neobroker.components.MilarexActionableOutlineTextField
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.ui.oauth.login.LoginStep
import com.milarex.neobroker.ui.oauth.login.nextLoginStep
import com.milarex.neobroker.ui.oauth.login.loginScreenNavigate
import com.milarex.neobroker.ui.splash.UserViewModel
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess

/**
 * Entry composable for the phase. Null arguments fall back first to what stepData carries and then
 * to fixed defaults further down. onStepCompleted receives the final response on one of four
 * paths: a password answer when the phase has at most one step, a maskEmailFlow success while a
 * verified response is held, a verified response whose scopes include the password-reset scope, or
 * the success callback of loginScreenNavigate.
 */
@Composable
fun AuthStepScreen(
    stepData: String? = null,
    type: LoginType? = null,
    sectionType: SectionType? = null,
    viewModel: AuthStepViewModel = hiltViewModel(),

    onStepCompleted: (data: ImportantLoginResponse) -> Unit
) {
    // stepData is the JSON of the answer that asks for more steps, as the step routes send it; its
    // next phase's steps, titled by the first one, make the LoginStep shown. A null stepData
    // leaves map null, which sends the screen into the getFlow branch further down.
    val context = LocalContext.current
    // Rebuilt from stepData on every recomposition because it is not wrapped in remember; a
    // stepData that Gson cannot parse as ImportantLoginResponse makes fromJson throw here.
    val map = stepData?.run {
        Gson().fromJson(
            stepData,
            ImportantLoginResponse::class.java
        ).nextLoginStep(context)
    }

    // Outcome of verification. Two effects below read its success data as an
    // ImportantLoginResponse, and both restart whenever this value changes.
    val verifyState = viewModel.resultState.collectAsState()

    // Verified response kept across recompositions. Together with state, it lets the block at the
    // end of the Column pass it to loginScreenNavigate, and the maskEmailFlow effect reuses it.
    var importantLoginResponse by remember { mutableStateOf<ImportantLoginResponse?>(null) }

    // Outcome of the code requests sent by requestCode; its success data is the (index, response)
    // pair that handleLoginState reads.
    val importantLoginState = viewModel.importantLoginState.collectAsState()

    // Marks that a verified response is waiting to be routed by the block at the end of the
    // Column.
    var state by remember { mutableStateOf(false) }

    // Shared spinner flag written by setLoading, by each outcome branch and by the effects; while
    // it is true, the Send button is replaced by a progress bar.
    val isLoadingState = remember { mutableStateOf(false) }

    // Pending toast text. A non-empty value is shown once and cleared within the same composition.
    var errMessage by remember { mutableStateOf("") }

    // Plain locals, reset from map on every composition. Later code reassigns them, steps from the
    // fetched flow and importantLoginResponseData in handleLoginState, but each new pass starts
    // again from map.
    var steps = map?.steps
    var importantLoginResponseData = map?.importantLoginResponse

    // Used only for its maskEmailFlow further down.
    val userViewModel = hiltViewModel<UserViewModel>()

    // Result of getFlow; its success data is a LoginFlow whose first stage lists the steps to
    // draw.
    val uiState by viewModel.verifyState.collectAsStateWithLifecycle()

    // Any change of state disposes the previous effect, whose onDispose writes false. So once
    // state turns true, the composition that reacts to it sees true, and then state is cleared
    // again.
    DisposableEffect(state) {
        onDispose { state = false }
    }

    var error by remember { mutableStateOf(false) }
    // Given to startVerification, which calls it with true when steps are missing or a needed
    // field is empty, and with false just before sending.
    val showErrorFieldMessage = remember { { show: Boolean -> error = show } }

    // Runs in the composition body, so each pass starts with the spinner tied to the two request
    // outcomes; the uiState branches below may overwrite it in the same pass.
    setLoading(
        isLoadingState,
        verifyState.value is OutcomeLoading || importantLoginState.value is OutcomeLoading
    )

    // Challenge of the last code request, used when verifying the entered codes
    var lastChallenge by remember { mutableStateOf(importantLoginResponseData?.challenge) }
    // Remembered so its identity holds across passes; applyRemainTime calls it when a code-request
    // answer brings a new challenge.
    val updateLastChallenge = remember { { challenge: String -> lastChallenge = challenge } }

    // Current text of input slots 0, 1 and 2. The value-change lambdas write them, and
    // startVerification reads them as the codes to send.
    var firstInputEditText = remember { mutableStateOf("") }


    var secondInputEditText = remember { mutableStateOf("") }


    var thirdInputEditText = remember { mutableStateOf("") }


    val remainFirstTime = remember { mutableLongStateOf(0L) }
    val remainSecondTime = remember { mutableLongStateOf(0L) }
    val remainThirdTime = remember { mutableLongStateOf(0L) }

    val updateRemainTimeOfFirstInput = remember { { time: Long -> remainFirstTime.longValue = time } }
    val updateRemainTimeOfSecondInput = remember { { time: Long -> remainSecondTime.longValue = time } }
    val updateRemainTimeOfThirdInput = remember { { time: Long -> remainThirdTime.longValue = time } }

    // Remembered, so the fields get callbacks whose identity stays the same across passes; each
    // lambda writes only its own slot's text.
    val valueChangeOnFirstInput = remember { { value: String -> firstInputEditText.value = value } }
    val valueChangeOnSecondInput = remember { { value: String -> secondInputEditText.value = value } }
    val valueChangeOnThirdInput = remember { { value: String -> thirdInputEditText.value = value } }

    // For each slot, first is whether the field is enabled and second is the countdown in
    // milliseconds given to the field. The start value (true, null) means enabled with no
    // countdown; requestCode sets (false, null) while a request is out, and applyRemainTime sets
    // (true, remainingTime) when the answer arrives.
    val isEnableFirstInput = remember { mutableStateOf(Pair<Boolean, Long?>(true, null)) }
    val isEnableSecondInput = remember { mutableStateOf(Pair<Boolean, Long?>(true, null)) }
    val isEnableThirdInput = remember { mutableStateOf(Pair<Boolean, Long?>(true, null)) }

    val updateFirstInputIsEnable =
        remember { { value: Pair<Boolean, Long?> -> isEnableFirstInput.value = value } }
    val updateSecondInputIsEnable =
        remember { { value: Pair<Boolean, Long?> -> isEnableSecondInput.value = value } }
    val updateThirdInputIsEnable =
        remember { { value: Pair<Boolean, Long?> -> isEnableThirdInput.value = value } }

    // Resend action handed to each field together with the field's index. It uses the steps from
    // stepData or, failing those, the first stage of the fetched flow, always with
    // SectionType.DEFAULT and lastChallenge as the key. Index 0 always sends; indices 1 and 2 send
    // only with a non-empty lastChallenge, because DEFAULT never takes the CHANGE_PASSWORD
    // fallback in restartFromStep. Example: retrySendCode(1) before any challenge arrives sends
    // nothing.
    val retrySendCode = remember {
        { index: Int ->
            restartFromStep(
                viewModel,
                steps ?: (uiState as? OutcomeSuccess)?.let { (it.data as LoginFlow).stages[0].steps },
                SectionType.DEFAULT,
                index,
                false,
                lastChallenge,
                updateFirstInputIsEnable,
                updateSecondInputIsEnable,
                updateThirdInputIsEnable
            )
        }
    }

    // Remembered, so fields collected in one composition pass carry over to the next.
    val verifyOauthFieldList = remember { arrayListOf<VerifyOauthField>() }

    // Reacts to the getFlow outcome on every pass. Only the success branch draws fields, so
    // fetched steps appear only while that outcome stays a success.
    when (val outcome = uiState) {
        is OutcomeLoading -> {
            isLoadingState.value = true
        }

        is OutcomeSuccess -> {
            isLoadingState.value = verifyState.value is OutcomeLoading || importantLoginState.value is OutcomeLoading
            // Replaces the local steps, so the Send button in this pass verifies against the
            // fetched steps; an empty stages list throws here.
            steps = (outcome.data as LoginFlow).stages[0].steps
            InitUIBySteps(
                importantLoginResponse = importantLoginResponseData,
                steps = steps!!,
                valueChangeOnFirstInput = valueChangeOnFirstInput,
                valueChangeOnSecondInput = valueChangeOnSecondInput,
                valueChangeOnThirdInput = valueChangeOnThirdInput,
                retrySendCode = retrySendCode,
                isEnableFirstInput = isEnableFirstInput.value,
                isEnableSecondInput = isEnableSecondInput.value,
                isEnableThirdInput = isEnableThirdInput.value
            )
        }

        is OutcomeError -> {
            // An error stops the spinner and queues the exception text for the toast below.
            isLoadingState.value = false
            Gson().toJson(verifyOauthFieldList)
            errMessage = outcome.exception
        }

        is OutcomeEmpty -> {}

        is OutcomeIdle -> {
            // Idle keeps the spinner tied to the two request outcomes, as setLoading set it.
            isLoadingState.value = verifyState.value is OutcomeLoading || importantLoginState.value is OutcomeLoading
        }

        else -> {}
    }

    // Keyed on the verify outcome, so it runs once per new value. A success stores the response
    // and raises state, which the routing block at the end of the Column consumes.
    LaunchedEffect(verifyState.value) {
        when (val result = verifyState.value) {
            is OutcomeSuccess -> {
                isLoadingState.value = false
                importantLoginResponse = result.data as ImportantLoginResponse?
                state = true
            }

            is OutcomeError -> {
                isLoadingState.value = false
                errMessage = result.exception
            }

            else -> {}
        }
    }

    // Runs in an effect each time the login state changes. On success the payload is a Pair of
    // (step index, response).
    fun handleLoginState(it: Outcome) {
        when (it) {
            // on loading state
            is OutcomeLoading -> {
                isLoadingState.value = true
            }

            is OutcomeSuccess -> {
                isLoadingState.value = false
                // Keeps the answer for the rest of this pass; the cast expects this flow's success
                // data to be an (index, response) pair.
                importantLoginResponseData =
                    (it.data as kotlin.Pair<Int, ImportantLoginResponse>).second
                val twoToThreeList = it.data as kotlin.Pair<Int, ImportantLoginResponse>?
                if (twoToThreeList != null) {
                    // The type of the step that the answer points to picks the path: PASSWORD
                    // continues verification, and any other type reopens the field that asked for
                    // a code.
                    when (twoToThreeList.second.phase.step.type) {
                        "PASSWORD" -> {
                            // The password answer carries the challenge that the next verify must
                            // use.
                            lastChallenge = twoToThreeList.second.challenge
                            // Marking the stored password field as completed changes
                            // startVerification: index 0 keeps its challenge, and index 1 takes
                            // the new one. Example with two steps: the first call filled two
                            // fields with null challenges and asked for a challenge; the second
                            // call now writes lastChallenge into field 1 and, because it is
                            // non-empty, sends verifyFields.
                            val passwordVerifyField = verifyOauthFieldList.firstOrNull { field ->
                                field.type == "PASSWORD"
                            }
                            passwordVerifyField?.let { field ->
                                field.isCompleted = true
                            }
                            Gson().toJson(verifyOauthFieldList)

                            val currentSteps = steps
                            // Several steps mean other fields still need the challenge, so
                            // verification resumes with the inputs as they stand. With one step,
                            // or none known, this answer completes the phase.
                            if (currentSteps != null && currentSteps.size > 1) {
                                startVerification(
                                    showErrorFieldMessage,
                                    viewModel,
                                    verifyOauthFieldList,
                                    currentSteps,
                                    firstInputEditText.value,
                                    secondInputEditText.value,
                                    thirdInputEditText.value,
                                    lastChallenge,
                                    updateFirstInputIsEnable,
                                    updateSecondInputIsEnable,
                                    updateThirdInputIsEnable
                                )
                            } else {
                                onStepCompleted(twoToThreeList.second)
                            }
                        }

                        else -> {
                            // Non-password answers only restart the countdown and store any new
                            // challenge for the slot named by the pair's index.
                            applyRemainTime(
                                updateLastChallenge,
                                twoToThreeList,
                                updateFirstInputIsEnable,
                                updateSecondInputIsEnable,
                                updateThirdInputIsEnable
                            )
                        }
                    }
                }
            }

            is OutcomeError -> {
                isLoadingState.value = false
            }

            is OutcomeEmpty -> {}

            is OutcomeIdle -> {
                isLoadingState.value = false
            }

            else -> {}
        }
    }

    // Called from an effect keyed on the login state, so each value is handled once.
    LaunchedEffect(importantLoginState.value) {
        handleLoginState(importantLoginState.value)
    }

    // Shown from the composition body. Clearing it right away means the next pass finds it empty
    // and does not toast again.
    if (errMessage.isNotEmpty()) {
        showToast(errMessage)
        errMessage = ""
    }

    // Used to drop focus, and with it the keyboard, when the background is tapped.
    val focusManager = LocalFocusManager.current

    val hasError = remember { mutableStateOf(false) }

    // Starts as OutcomeEmpty, so the effect below does nothing until the flow emits.
    val userState = userViewModel.maskEmailFlow.collectAsState(initial = OutcomeEmpty)

    LaunchedEffect(userState.value) {
        when (val result = userState.value) {
            is OutcomeSuccess -> {
                isLoadingState.value = false
                // Completes only when a verified response is already held; otherwise the success
                // changes nothing but the spinner.
                importantLoginResponse?.let { response -> onStepCompleted(response) }
            }

            is OutcomeError -> {
                isLoadingState.value = false
                errMessage = result.exception
            }

            else -> {}
        }
    }

    // Runs alongside the first verify effect on each new verify outcome. Only a session that holds
    // the password-reset scope completes here; the as? cast turns any other data into null, which
    // skips the call.
    LaunchedEffect(verifyState.value) {
        val result = verifyState.value
        if (result is OutcomeSuccess) {
            val response = result.data as? ImportantLoginResponse
            if (response?.session?.detail?.scopes?.contains("api.oauth.password.reset") == true) {
                onStepCompleted(response)
            }
        }
    }

    // Taps on empty space clear focus. The background comes before padding in the chain, so it
    // also fills the padded border.
    Column(
        modifier = Modifier
            .fillMaxSize()
            // The screen has no scaffold, so it paints the theme's background behind its texts.
            .background(MaterialTheme.colorScheme.background)
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
    ) {
        map?.title?.let { title ->
            MilarexTitleText(text = title)
        }

        // The spacer is added only with a description, so a title shown alone has no gap below it.
        map?.description?.let { description ->
            Spacer(modifier = Modifier.height(16.dp))
            MilarexMediumTextSecondary(text = description)
        }

        // With steps from stepData, one field is drawn per step. Without them, getFlow is
        // called once for each stepType and flowType that reaches this branch.
        if (map?.steps?.isNotEmpty() == true) {
            // Fields for steps given by stepData share the same remembered slot states as fields
            // drawn for a fetched flow.
            InitUIBySteps(
                importantLoginResponse = importantLoginResponseData,
                steps = map.steps!!,
                valueChangeOnFirstInput = valueChangeOnFirstInput,
                valueChangeOnSecondInput = valueChangeOnSecondInput,
                valueChangeOnThirdInput = valueChangeOnThirdInput,
                retrySendCode = retrySendCode,
                isEnableFirstInput = isEnableFirstInput.value,
                isEnableSecondInput = isEnableSecondInput.value,
                isEnableThirdInput = isEnableThirdInput.value
            )
        } else {
            // Values from stepData win over the arguments, which win over the fixed defaults. With
            // no stepData and no arguments, the call becomes getFlow(LoginType.IMPORTANT,
            // SectionType.CHANGE_PASSWORD).
            val stepType = map?.loginType ?: type ?: LoginType.IMPORTANT
            val flowType = map?.sectionType ?: sectionType ?: SectionType.CHANGE_PASSWORD

            LaunchedEffect(stepType, flowType) {
                viewModel.getFlow(stepType, flowType)
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // While any request runs, the Send button is not composed at all, so it cannot be tapped
        // again.
        if (isLoadingState.value) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                MilarexCircularProgressBar()
            }
        } else {
            // Sends the current inputs against steps. steps is empty when neither stepData nor a
            // fetched flow supplied any, and then startVerification only raises the error flag.
            MilarexButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.common_btn_send_code),
                onClick = {
                    startVerification(
                        showErrorFieldMessage,
                        viewModel,
                        verifyOauthFieldList,
                        steps.orEmpty(),
                        firstInputEditText.value,
                        secondInputEditText.value,
                        thirdInputEditText.value,
                        lastChallenge,
                        updateFirstInputIsEnable,
                        updateSecondInputIsEnable,
                        updateThirdInputIsEnable
                    )
                },
                enabled = !isLoadingState.value,
            )
        }

        // Reached after a successful verify. A password-reset scope is completed by the verify effect above;
        // otherwise loginScreenNavigate decides, calling onStepCompleted on success or showing the
        // message and stopping the spinner on failure.
        if (state && importantLoginResponse != null) {
            if (importantLoginResponse?.session?.detail?.scopes?.contains("api.oauth.password.reset") == true) {
                // Completed by the verify effect above.
            } else {
                // Called from the composition itself, so it runs in the pass where state is true;
                // the DisposableEffect then clears state, so the same verify is not routed again.
                loginScreenNavigate(
                    importantLoginResponse!!,
                    { onStepCompleted(importantLoginResponse!!) },
                    { message: String ->
                        isLoadingState.value = false
                        errMessage = message
                    }
                )
            }
        }
    }
}

/**
 * Writes straight into the given state; because it is called from the composition body, a changed
 * value schedules another pass.
 */
fun setLoading(isLoading: MutableState<Boolean>, state: Boolean) {
    isLoading.value = state
}

/**
 * Handles a non-password code-request answer given as (slot index, response). For slots 0 to 2, it
 * stores the response's challenge when there is one, keeping the last challenge otherwise, and
 * reopens that slot with remainingTime as its countdown. Example: (1, response with remainingTime
 * 60000) sets slot 1 to (true, 60000). A null response gives (true, null), and an index above 2
 * changes nothing.
 */
fun applyRemainTime(
    updateLastChallenge: (String) -> Unit,
    data: kotlin.Pair<Int, ImportantLoginResponse?>,
    firstInputIsEnable: (Pair<Boolean, Long?>) -> Unit,
    secondInputIsEnable: (Pair<Boolean, Long?>) -> Unit,
    thirdInputIsEnable: (Pair<Boolean, Long?>) -> Unit
) {

    val index = data.first

    if (index == 0) {
        data.second?.run {
            challenge?.let {
                updateLastChallenge(it)
            }
        }
        firstInputIsEnable(
            Pair(
                true,
                data.second?.remainingTime
            )
        )
    } else if (index == 1) {
        data.second?.run {
            challenge?.let {
                updateLastChallenge(it)
            }
        }
        secondInputIsEnable(
            Pair(
                true,
                data.second?.remainingTime
            )
        )
    } else if (index == 2) {
        data.second?.run {
            challenge?.let {
                updateLastChallenge(it)
            }
        }
        thirdInputIsEnable(
            Pair(
                true,
                data.second?.remainingTime
            )
        )
    }
}

/**
 * Draws the field for one slot. index picks the text callback and enable pair to use, and slots
 * above 2 draw nothing; hint must be non-null for the !! below. An initiator field shows a
 * countdown, a suffix action and the label as supporting text, and its suffix calls
 * setEnableOrDisableInputs with its own index, which AuthStepScreen fills with retrySendCode.
 * PASSWORD steps get a password keyboard, and every other type gets a number keyboard.
 */
@Composable
fun InitEditTexts(
    importantLoginResponse: ImportantLoginResponse?,
    index: Int,
    hint: String? = null,
    isInitiator: Boolean,
    type: String?,
    label: String,
    getFirstInputValue: (String) -> Unit,
    getSecondInputValue: (String) -> Unit,
    getThirdInputValue: (String) -> Unit,
    setEnableOrDisableInputs: (Int) -> Unit,
    isEnableFirstInput: Pair<Boolean, Long?>,
    isEnableSecondInput: Pair<Boolean, Long?>,
    isEnableThirdInput: Pair<Boolean, Long?>
) {
    when (index) {
        0 -> {
            // The first field sits 32dp below the header, and later fields are 16dp apart.
            Spacer(modifier = Modifier.height(32.dp))
            MilarexActionableOutlineTextField(
                enabled = isEnableFirstInput.first,
                label = hint!!,
                showCountDown = isInitiator,
                suffixText = if (isInitiator) stringResource(2131886952) else null,
                countDownMillis = isEnableFirstInput.second,
                keyboardType = if (type == StepType.PASSWORD.toString()) KeyboardType.Password else KeyboardType.Number,
                suffixAction = { setEnableOrDisableInputs(0) },
                supportingText = if (isInitiator) label else null,
                onValueChange = { value -> getFirstInputValue(value) },
            )
        }

        1 -> {
            Spacer(modifier = Modifier.height(16.dp))
            MilarexActionableOutlineTextField(
                enabled = isEnableSecondInput.first,
                label = hint!!,
                showCountDown = isInitiator,
                suffixText = if (isInitiator) stringResource(2131886952) else null,
                countDownMillis = isEnableSecondInput.second,
                keyboardType = if (type == StepType.PASSWORD.toString()) KeyboardType.Password else KeyboardType.Number,
                suffixAction = { setEnableOrDisableInputs(1) },
                supportingText = if (isInitiator) label else null,
                onValueChange = { value -> getSecondInputValue(value) },
            )
        }

        2 -> {
            Spacer(modifier = Modifier.height(16.dp))
            MilarexActionableOutlineTextField(
                enabled = isEnableThirdInput.first,
                label = hint!!,
                showCountDown = isInitiator,
                suffixText = if (isInitiator) stringResource(2131886952) else null,
                countDownMillis = isEnableThirdInput.second,
                keyboardType = if (type == StepType.PASSWORD.toString()) KeyboardType.Password else KeyboardType.Number,
                suffixAction = { setEnableOrDisableInputs(2) },
                supportingText = if (isInitiator) label else null,
                onValueChange = { value -> getThirdInputValue(value) },
            )
        }

        else -> {}
    }
}

/**
 * Draws the steps in list order, so a step's position is the slot its value goes into, and
 * startVerification pairs inputs with steps by the same positions. A step whose type
 * SetEditTextData does not know draws nothing but still takes its slot, and steps past the third
 * draw nothing.
 */
@Composable
fun InitUIBySteps(
    importantLoginResponse: ImportantLoginResponse? = null,
    steps: List<Step>,
    valueChangeOnFirstInput: (String) -> Unit,
    valueChangeOnSecondInput: (String) -> Unit,
    valueChangeOnThirdInput: (String) -> Unit,
    retrySendCode: (Int) -> Unit,
    isEnableFirstInput: Pair<Boolean, Long?>,
    isEnableSecondInput: Pair<Boolean, Long?>,
    isEnableThirdInput: Pair<Boolean, Long?>
) {

    for ((index, step) in steps.withIndex()) {
        SetEditTextData(
            importantLoginResponse,
            index,
            step,
            valueChangeOnFirstInput,
            valueChangeOnSecondInput,
            valueChangeOnThirdInput,
            retrySendCode,
            isEnableFirstInput,
            isEnableSecondInput,
            isEnableThirdInput
        )
    }
}

/**
 * Picks the hint, the label and whether the field can send codes from the step type. Email steps
 * and mobile-verify steps are initiators, Google OTP and password steps are not, and a mobile OTP
 * step depends on its actions. Any other type draws nothing. retrySendCode becomes the field's
 * suffix action.
 */
@Composable
fun SetEditTextData(
    importantLoginResponse: ImportantLoginResponse?,
    index: Int,
    step: Step,
    valueChangeOnFirstInput: (String) -> Unit,
    valueChangeOnSecondInput: (String) -> Unit,
    valueChangeOnThirdInput: (String) -> Unit,
    retrySendCode: (Int) -> Unit,
    isEnableFirstInput: Pair<Boolean, Long?>,
    isEnableSecondInput: Pair<Boolean, Long?>,
    isEnableThirdInput: Pair<Boolean, Long?>
) {
    when (step.type as String?) {
        StepType.EMAIL_VERIFY.toString(), StepType.EMAIL_OTP.toString() -> {
            InitEditTexts(
                importantLoginResponse,
                index,
                hint = stringResource(R.string.common_email),
                isInitiator = true,
                type = step.type,
                label = stringResource(2131886342),
                getFirstInputValue = valueChangeOnFirstInput,
                getSecondInputValue = valueChangeOnSecondInput,
                getThirdInputValue = valueChangeOnThirdInput,
                retrySendCode,
                isEnableFirstInput,
                isEnableSecondInput,
                isEnableThirdInput
            )
        }

        StepType.MOBILE_VERIFY.toString() -> {
            InitEditTexts(
                importantLoginResponse,
                index,
                hint = stringResource(R.string.otp_auth_label),
                isInitiator = true,
                type = step.type,
                label = stringResource(R.string.common_send_code),
                getFirstInputValue = valueChangeOnFirstInput,
                getSecondInputValue = valueChangeOnSecondInput,
                getThirdInputValue = valueChangeOnThirdInput,
                retrySendCode,
                isEnableFirstInput,
                isEnableSecondInput,
                isEnableThirdInput
            )
        }

        StepType.MOBILE_OTP.toString() -> {
            val actionList = step.actions
            // A mobile OTP step whose only action has VERIFY in its name just takes a code, with
            // no resend. A null, empty or longer action list gives a field with resend. The !! is
            // reached only when the size is 1.
            if (actionList?.size == 1 && (step.actions?.get(0)!!.name.contains("VERIFY"))) {
                InitEditTexts(
                    importantLoginResponse,
                    index,
                    hint = stringResource(R.string.otp_auth_label),
                    isInitiator = false,
                    type = step.type,
                    label = stringResource(R.string.common_send_code),
                    getFirstInputValue = valueChangeOnFirstInput,
                    getSecondInputValue = valueChangeOnSecondInput,
                    getThirdInputValue = valueChangeOnThirdInput,
                    retrySendCode,
                    isEnableFirstInput,
                    isEnableSecondInput,
                    isEnableThirdInput
                )
            } else {
                InitEditTexts(
                    importantLoginResponse,
                    index,
                    hint = stringResource(R.string.otp_auth_label),
                    isInitiator = true,
                    type = step.type,
                    label = stringResource(R.string.common_send_code),
                    getFirstInputValue = valueChangeOnFirstInput,
                    getSecondInputValue = valueChangeOnSecondInput,
                    getThirdInputValue = valueChangeOnThirdInput,
                    retrySendCode,
                    isEnableFirstInput,
                    isEnableSecondInput,
                    isEnableThirdInput
                )
            }
        }

        StepType.GOOGLE_OTP.toString() -> {
            InitEditTexts(
                importantLoginResponse,
                index,
                hint = stringResource(R.string.recent_login),
                isInitiator = false,
                type = step.type,
                label = stringResource(R.string.common_enter_otp_code),
                getFirstInputValue = valueChangeOnFirstInput,
                getSecondInputValue = valueChangeOnSecondInput,
                getThirdInputValue = valueChangeOnThirdInput,
                retrySendCode,
                isEnableFirstInput,
                isEnableSecondInput,
                isEnableThirdInput
            )
        }

        StepType.PASSWORD.toString() -> {
            InitEditTexts(
                importantLoginResponse,
                index,
                hint = stringResource(R.string.login_phone_pass),
                isInitiator = false,
                type = step.type,
                label = stringResource(R.string.login_forgot_pass_title),
                getFirstInputValue = valueChangeOnFirstInput,
                getSecondInputValue = valueChangeOnSecondInput,
                getThirdInputValue = valueChangeOnThirdInput,
                retrySendCode,
                isEnableFirstInput,
                isEnableSecondInput,
                isEnableThirdInput
            )
        }

        else -> {}
    }
}

/**
 * Resends a code for one slot. Null or empty steps do nothing, and indexChallenge must lie inside
 * steps or the lookup throws. Slot 0 always asks, without scopes. Later slots pass stringKey as
 * scopes when it is non-empty; otherwise they ask with null scopes only in the CHANGE_PASSWORD
 * section and do nothing in any other section.
 */
fun restartFromStep(
    viewModel: AuthStepViewModel,
    steps: List<Step>?,
    sectionType: SectionType,
    indexChallenge: Int,
    isOauthFlow: Boolean,
    stringKey: String? = null,
    firstInputIsEnable: (Pair<Boolean, Long?>) -> Unit,
    secondInputIsEnable: (Pair<Boolean, Long?>) -> Unit,
    thirdInputIsEnable: (Pair<Boolean, Long?>) -> Unit,
) {
    if (steps != null) {
        if (steps.isNotEmpty()) {
            val finalStep = steps[indexChallenge]
            when (indexChallenge) {
                0 -> {
                    requestCode(
                        viewModel,
                        sectionType,
                        finalStep.type,
                        indexChallenge,
                        isChangePasswordFlow = isOauthFlow,
                        firstInputIsEnable = firstInputIsEnable,
                        secondInputIsEnable = secondInputIsEnable,
                        thirdInputIsEnable = thirdInputIsEnable
                    )
                }

                else -> {
                    if (!stringKey.isNullOrEmpty()) {
                        requestCode(
                            viewModel,
                            sectionType,
                            finalStep.type,
                            indexChallenge,
                            stringKey,
                            isOauthFlow,
                            firstInputIsEnable = firstInputIsEnable,
                            secondInputIsEnable = secondInputIsEnable,
                            thirdInputIsEnable = thirdInputIsEnable
                        )
                    } else {
                        if (sectionType == SectionType.CHANGE_PASSWORD) {
                            requestCode(
                                viewModel,
                                sectionType,
                                finalStep.type,
                                indexChallenge,
                                stringKey,
                                isOauthFlow,
                                firstInputIsEnable = firstInputIsEnable,
                                secondInputIsEnable = secondInputIsEnable,
                                thirdInputIsEnable = thirdInputIsEnable
                            )
                            sectionType.toString()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Disables the target slot as (false, null) before calling importantLogin, so the field stays
 * closed until a later answer reopens it through applyRemainTime. oauthField and requestCounter,
 * which is sent as headers, travel only with slot 0; slots 1 and 2 send null for both. issuer is
 * always null here, and an index outside 0 to 2 sends nothing.
 */
fun requestCode(
    viewModel: AuthStepViewModel,
    sectionType: SectionType,
    loginType: String?,
    indexCounter: Int,
    scopes: String? = null,
    isChangePasswordFlow: Boolean,
    oauthField: Pair<String, String>? = null,
    requestCounter: Int? = null,
    firstInputIsEnable: (Pair<Boolean, Long?>) -> Unit,
    secondInputIsEnable: (Pair<Boolean, Long?>) -> Unit,
    thirdInputIsEnable: (Pair<Boolean, Long?>) -> Unit,
) {
    when (indexCounter) {

        0 -> {
            firstInputIsEnable(
                Pair(
                    false,
                    null
                )
            )
            viewModel.importantLogin(
                sectionType = sectionType,
                loginType = loginType,
                oauthField = oauthField,
                indexCounter = indexCounter,
                scopes = scopes,
                issuer = null,
                isChangePassword = isChangePasswordFlow,
                headers = requestCounter
            )
        }

        1 -> {
            secondInputIsEnable(
                Pair(
                    false,
                    null
                )
            )
            viewModel.importantLogin(
                sectionType = sectionType,
                loginType = loginType,
                oauthField = null,
                indexCounter = indexCounter,
                scopes = scopes,
                issuer = null,
                isChangePassword = isChangePasswordFlow,
                headers = null
            )
        }

        2 -> {
            thirdInputIsEnable(
                Pair(
                    false,
                    null
                )
            )
            viewModel.importantLogin(
                sectionType = sectionType,
                loginType = loginType,
                oauthField = null,
                indexCounter = indexCounter,
                scopes = scopes,
                issuer = null,
                isChangePassword = isChangePasswordFlow,
                headers = null
            )
        }
    }
}

/**
 * Checks and sends the entered codes. verifyOauthFieldList belongs to the screen and outlives each
 * call: the first call fills it from steps, and later calls rewrite codes and challenges in place.
 * issuer is the last challenge. When it is present, the list goes to verifyFields; when it is
 * absent, a challenge is requested for step 0 instead, and the answer reaches handleLoginState.
 */
fun startVerification(
    showErrorFieldMessage: (Boolean) -> Unit,
    viewModel: AuthStepViewModel,
    verifyOauthFieldList: ArrayList<VerifyOauthField>,
    steps: List<Step>,
    firstInputValue: String,
    secondInputValue: String,
    thirdInputValue: String,
    issuer: String?,
    firstInputIsEnable: (Pair<Boolean, Long?>) -> Unit,
    secondInputIsEnable: (Pair<Boolean, Long?>) -> Unit,
    thirdInputIsEnable: (Pair<Boolean, Long?>) -> Unit
) {

    // Used only for the challenge request at the end, never for verifyFields.
    val sectionType = SectionType.DEFAULT

    Gson().toJson(verifyOauthFieldList)

    // With no steps, no input can be matched, so nothing is sent.
    if (steps.isEmpty()) {
        showErrorFieldMessage(true)
    } else {
        // The list is filled only when empty; later calls recheck the inputs. Each step count from
        // 1 to 3 needs every matching input non-empty, otherwise the error is shown and nothing is
        // sent. More than three steps always fails.
        if (steps.isNotEmpty() && verifyOauthFieldList.isEmpty()) {
            when (steps.size) {
                1 -> {
                    if (firstInputValue.isEmpty()) {
                        showErrorFieldMessage(true)
                        return
                    } else {
                        if (verifyOauthFieldList.size != 1) {
                            // For a single step, an empty challenge is stored as null; the
                            // two-step and three-step cases store issuer as given.
                            val finalIssuer = if (!issuer.isNullOrEmpty()) issuer else null
                            verifyOauthFieldList.add(
                                VerifyOauthField(
                                    type = steps[0].type,
                                    challenge = finalIssuer,
                                    code = firstInputValue
                                )
                            )
                        }
                    }
                }

                2 -> {
                    if (firstInputValue.isEmpty() || secondInputValue.isEmpty()) {
                        showErrorFieldMessage(true)
                        return
                    } else {
                        verifyOauthFieldList.add(
                            VerifyOauthField(
                                type = steps[0].type,
                                challenge = issuer,
                                code = firstInputValue
                            )
                        )
                        // The second field starts without a challenge; the loop below may give it
                        // one once the first field is completed.
                        verifyOauthFieldList.add(
                            VerifyOauthField(
                                type = steps[1].type,
                                challenge = null,
                                code = secondInputValue
                            )
                        )
                    }
                }

                3 -> {
                    if (firstInputValue.isEmpty() || secondInputValue.isEmpty() || thirdInputValue.isEmpty()) {
                        showErrorFieldMessage(true)
                        return
                    } else {
                        verifyOauthFieldList.add(
                            VerifyOauthField(
                                type = steps[0].type,
                                challenge = issuer,
                                code = firstInputValue
                            )
                        )
                        verifyOauthFieldList.add(
                            VerifyOauthField(
                                type = steps[1].type,
                                challenge = null,
                                code = secondInputValue
                            )
                        )
                        // The third field is created with issuer, and later calls rewrite only its
                        // code.
                        verifyOauthFieldList.add(
                            VerifyOauthField(
                                type = steps[2].type,
                                challenge = issuer,
                                code = thirdInputValue
                            )
                        )
                    }
                }

                else -> {
                    showErrorFieldMessage(true)
                    return
                }
            }
        } else if (listOf(firstInputValue, secondInputValue, thirdInputValue).take(steps.size).any { it.isEmpty() }) {
            showErrorFieldMessage(true)
            return
        }

        // Clears the error flag before anything is sent.
        showErrorFieldMessage(false)

        if (verifyOauthFieldList.isNotEmpty()) {
            // Copies the current inputs into the stored fields by position. Slot 0 keeps its
            // challenge once completed and otherwise takes a non-empty issuer; slot 1 takes issuer
            // only when slot 0 is completed, else null. A field missing from a shorter list is
            // appended: for example, a list built for one step gains its second field when steps
            // now has two. Steps past the third are skipped.
            steps.forEachIndexed { index, step ->
                when (index) {
                    0 -> {
                        verifyOauthFieldList[index].code = firstInputValue
                        if (!issuer.isNullOrEmpty() && !verifyOauthFieldList[index].isCompleted) {
                            verifyOauthFieldList[index].challenge = issuer
                        }
                    }

                    1 -> {
                        val finalChallenge =
                            if (verifyOauthFieldList[index - 1].isCompleted) issuer else null
                        if (verifyOauthFieldList.size > index) {
                            verifyOauthFieldList[index].code = secondInputValue
                            verifyOauthFieldList[index].challenge = finalChallenge
                        } else {
                            verifyOauthFieldList.add(
                                VerifyOauthField(
                                    type = step.type,
                                    challenge = finalChallenge,
                                    code = secondInputValue
                                )
                            )
                        }
                    }

                    2 -> {
                        if (verifyOauthFieldList.size > index) {
                            verifyOauthFieldList[index].code = thirdInputValue
                        } else {
                            verifyOauthFieldList.add(
                                VerifyOauthField(
                                    type = step.type,
                                    challenge = null,
                                    code = thirdInputValue
                                )
                            )
                        }
                    }
                }
            }

            Gson().toJson(verifyOauthFieldList)
            // With a known challenge, every stored field is sent for verification in one call.
            if (!issuer.isNullOrEmpty()) {
                viewModel.verifyFields(verifyOauthFieldList)
            } else {
                // No challenge yet: request one for the first step with the entered value
                val step = steps[0]
                // The pair holds the step's server field name and the entered value. requestCode
                // forwards it only for slot 0, which is the slot used here, together with
                // requestCounter 0 as headers.
                val challengeMap = Pair(step.serverFieldName, firstInputValue)
                requestCode(
                    viewModel,
                    sectionType,
                    step.type,
                    0,
                    isChangePasswordFlow = false,
                    oauthField = challengeMap,
                    requestCounter = 0,
                    firstInputIsEnable = { firstInputIsEnable(it) },
                    secondInputIsEnable = { secondInputIsEnable(it) },
                    thirdInputIsEnable = { thirdInputIsEnable(it) }
                )
            }
        }
    }
}
