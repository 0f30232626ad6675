/*
 * Composables for an identity-verification (KYC) flow through Sejam: a screen that shows the
 * user's verification status and a chain of modal bottom sheets. The chain runs from national-code
 * entry, to OTP verification, to review of the returned personal and bank data, to a receipt.
 * KycScreen holds one visibility flag per sheet, and each sheet's callback clears its own flag and
 * sets the next one, handing on the entered code, the OTP challenge and the verify response. Each
 * sheet reacts to an outcome held by a KycViewModel in a LaunchedEffect keyed on that outcome.
 * Error messages are shown as toasts through a string state that is cleared as soon as it is
 * shown.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.qualavia.common.model.user.User
import com.qualavia.analytic.model.MilarexAnalyticsEvents
import com.qualavia.kyc.model.PromotionItem
import com.qualavia.kyc.model.SejamRequestOtpResponse
import com.qualavia.kyc.model.SejamVerifyOtpResponse
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexActionableOutlineTextField
import com.milarex.neobroker.components.MilarexBottomSheetDialogTitleBar
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.components.MilarexOutlineTextField
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import chart.isValidNationalCode

/**
 * Wraps BottomSheetCheckKycContent in a modal sheet, so any dismissal of the sheet, whether a
 * swipe down or a tap outside, reports through onClose just like the content's own close action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetCheckKyc(navigateToKyc: () -> Unit, onClose: () -> Unit) {
    // With skipPartiallyExpanded set, the sheet opens straight to its full height and never stops
    // half open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = { onClose() },
        sheetState = sheetState,
    ) {
        BottomSheetCheckKycContent(
            onClose,
            navigateToKyc
        )
    }
}

/**
 * Shows the identity and bank details returned by a successful OTP verification for the user to
 * approve. Confirm sends data.challenge to kycSejamApproveInfo, and onConfirm is called once
 * approveState becomes an OutcomeSuccess. The link below the button reports incorrect data through
 * notCorrectInfo.
 */
@Composable
fun BottomSheetSejamConfirmInformation(
    viewModel: KycViewModel = hiltViewModel(),
    data: SejamVerifyOtpResponse,
    notCorrectInfo: () -> Unit,
    onConfirm: () -> Unit
) {
    val isApproved = viewModel.approveState
    var isSent by remember {
        mutableStateOf(false)
    }
    isSent = isApproved is OutcomeLoading
    // One-shot toast channel: a non-empty message is shown during composition and reset to "" at
    // once. Because it is reset, the same error text set again later still changes the state and
    // shows again.
    val res = remember { mutableStateOf("") }
    if (res.value.isNotEmpty()) {
        showToast(res.value)
        res.value = ""
    }
    // Keyed on the approve outcome, so it reruns only when approveState moves to a new value.
    // Success hands control to the caller, and an error is routed into the toast state above.
    LaunchedEffect(isApproved) {
        if (isApproved is OutcomeSuccess) {
            onConfirm()
        } else if (isApproved is OutcomeError) {
            res.value = isApproved.exception
        }
    }
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 32.dp)
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {
        // Every value on this sheet is read-only and comes straight from the verify response: the
        // name rows come from personalData and the bank rows from bankAccountData.
        val sejamPerson = data.data.personalData
        MilarexBottomSheetDialogTitleBar(title = stringResource(id = R.string.verify_identity_information), onClick = {})
        Spacer(modifier = Modifier.height(24.dp))
        // Scrollable card holding the personal and bank details
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
                .height(380.dp)
                .fillMaxWidth()
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            MilarexMediumText(text = stringResource(id = R.string.name))
            MilarexDivider()
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                MilarexMediumTextSecondary(
                    text = stringResource(
                        id = R.string.first_name,
                    )
                )
                MilarexMediumText(text = sejamPerson.firstName)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                MilarexMediumTextSecondary(
                    text = stringResource(
                        id = R.string.last_name
                    )
                )
                MilarexMediumText(text = sejamPerson.lastName)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                MilarexMediumTextSecondary(text = stringResource(id = R.string.father_name))
                MilarexMediumText(text = sejamPerson.fatherName)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                MilarexMediumTextSecondary(text = stringResource(id = R.string.gender))
                MilarexMediumText(text = sejamPerson.gender)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                MilarexMediumTextSecondary(text = stringResource(id = R.string.national_code))
                MilarexMediumText(text = sejamPerson.nationalCode)
            }
            // Second section of the same scrolling card. With the card fixed at 380dp, the bank
            // rows scroll inside it rather than pushing the buttons down.
            MilarexMediumText(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(id = R.string.bank_information)
            )
            MilarexDivider()
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                MilarexMediumTextSecondary(text = stringResource(id = R.string.bank_name))
                MilarexMediumText(text = data.data.bankAccountData.bankName)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                MilarexMediumTextSecondary(text = stringResource(id = R.string.account_type))
                MilarexMediumText(text = data.data.bankAccountData.accountType)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                MilarexMediumTextSecondary(text = stringResource(id = R.string.account_number))
                MilarexMediumText(text = data.data.bankAccountData.accountNumber)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                MilarexMediumTextSecondary(text = stringResource(id = R.string.shaba_number))
                MilarexMediumText(text = data.data.bankAccountData.sheba)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                MilarexMediumTextSecondary(text = stringResource(id = R.string.bank_branch_name))
                MilarexMediumText(text = data.data.bankAccountData.bankBranchName)
            }
        }
        Spacer(modifier = Modifier.height(88.dp))
        // Approval sends the challenge carried by the verified OTP response, not anything typed on
        // this sheet.
        MilarexButton(
            text = stringResource(id = R.string.confirm),
            onClick = {
                viewModel.kycSejamApproveInfo(data.challenge)
            }
        )
        // Styled as a centered primary-coloured link; tapping it only calls notCorrectInfo and
        // sends nothing to the view model.
        MilarexMediumText(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = stringResource(id = R.string.incorrect_information),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            onClick = { notCorrectInfo() }
        )
    }
}

/**
 * OTP entry sheet. It starts from the challenge produced by the national-code sheet, lets the user
 * request a new code, and on success passes the SejamVerifyOtpResponse to onVerified. Both the
 * resend and verify outcomes are watched, and each one's errors become toasts.
 */
@Composable
fun BottomSheetVerifyKyc(
    mobileNumber: String,
    nationalCode: String,
    challenge: String,
    viewModel: KycViewModel = hiltViewModel(),
    onVerified: Function1<SejamVerifyOtpResponse, Unit>,
    navigateToNotHaveSejamUrl: () -> Unit
) {
    val code = remember { mutableStateOf("") }
    // Reading .value during composition subscribes this sheet to both outcome states, so a change
    // in either recomposes it and restarts the matching LaunchedEffect below.
    val request = viewModel.requestOtpState.value
    val otp = viewModel.verifyOtpState.value

    val buttonEnabled = remember {
        mutableStateOf(false)
    }
    // Seeded from the challenge parameter only on first composition. Because remember has no key,
    // a later change to the parameter is ignored, and only a successful resend replaces the value.
    val challengeState = remember { mutableStateOf<String?>(challenge) }
    buttonEnabled.value = otp is OutcomeLoading

    // Same show-then-clear toast pattern as the confirm sheet, shared by resend and verify errors.
    val res = remember { mutableStateOf("") }
    if (res.value.isNotEmpty()) {
        showToast(res.value)
        res.value = ""
    }

    // A successful resend swaps in the new challenge, so verifyOtp pairs the code with the latest
    // challenge. Failures show up as a toast.
    LaunchedEffect(request) {
        if (request is OutcomeSuccess) {
            challengeState.value = (request.data as SejamRequestOtpResponse).challenge
        } else if (request is OutcomeError) {
            res.value = request.exception
        }
    }
    // On success the response is cast to SejamVerifyOtpResponse and handed to the caller, which in
    // KycScreen closes this sheet and opens the confirm sheet with it.
    LaunchedEffect(otp) {
        if (otp is OutcomeSuccess) {
            onVerified(otp.data as SejamVerifyOtpResponse)
        } else if (otp is OutcomeError) {
            res.value = otp.exception
        }
    }

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp)
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {
        MilarexBottomSheetDialogTitleBar(title = stringResource(id = R.string.verify_code_title), onClick = {})
        Spacer(modifier = Modifier.height(24.dp))
        // Each "98-" in the stored mobile number is replaced with "0" before being placed in the
        // message; for example, "98-123" is shown as "0123".
        MilarexMediumText(text = stringResource(id = R.string.send_code, mobileNumber.replace("98-", "0")))
        Spacer(modifier = Modifier.height(16.dp))
        MilarexMediumTextSecondary(text = stringResource(id = R.string.enter_confirm_code))
        // The field runs a 120-second (two-minute) countdown. Resend requests a new OTP with the
        // same nationalCode that started the flow.
        MilarexActionableOutlineTextField(
            modifier = Modifier.padding(top = 8.dp),
            enabled = true,
            keyboardType = KeyboardType.Number,
            showCountDown = true,
            label = stringResource(id = R.string.confirm_code_label),
            countDownMillis = 120_000L,
            suffixText = stringResource(R.string.resend_code),
            suffixAction = { viewModel.kycSejamRequestOtp(nationalCode) },
            onValueChange = { code.value = it }
        )
        Spacer(modifier = Modifier.height(122.dp))
        // Enabled only while a challenge is held and some code has been typed. That same non-null
        // check is what the !! in onClick relies on.
        MilarexButton(
            text = stringResource(R.string.confirm),
            enabled = challengeState.value != null && code.value.isNotEmpty(),
            onClick = {
                viewModel.kycSejamVerifyOtp(code.value, challengeState.value!!)
            }
        )
        MilarexMediumText(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = stringResource(R.string.do_not_have_sejam_account),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            onClick = { navigateToNotHaveSejamUrl() }
        )
    }
}

/**
 * National-code entry sheet. The confirm button is enabled only for a code that passes
 * isValidNationalCode, and pressing it requests an OTP. When a new request succeeds, the code and
 * the returned challenge go to isShowVerificationDialog, typed as Any?.
 */
@Composable
fun BottomSheetKyc(
    viewModel: KycViewModel = hiltViewModel(),
    isShowVerificationDialog: Function2<Any?, Any?, Unit>,
    navigateToNotHaveSejamUrl: () -> Unit
) {

    val request = viewModel.requestOtpState.value
    // Snapshot of the request outcome at first composition. The effect below compares against it
    // by identity, so an outcome already held in requestOtpState when the sheet opens, such as an
    // earlier success, is not acted on again.
    val initialRequest = remember { request }
    val nationalCode = remember {
        mutableStateOf("")
    }
    // Holds the challenge from the latest successful request; it is passed to the caller right
    // after being set.
    val res = remember { mutableStateOf<String?>(null) }
    val enabled = remember {
        mutableStateOf(false)
    }

    // Toast channel for request errors, kept separate from the challenge holder above.
    val res1 = remember { mutableStateOf("") }
    if (res1.value.isNotEmpty()) {
        showToast(res1.value)
        res1.value = ""
    }

    val focusManager = LocalFocusManager.current
    // Recomputed on every composition from the current text, so the button's enabled state always
    // matches the field's contents.
    enabled.value = nationalCode.value.isValidNationalCode()

    // On success, the entered value and the challenge go to the caller, which closes this sheet
    // and opens the verify sheet. The challenge is the one the request answered with. An error
    // message is shown as a toast through res1.
    LaunchedEffect(request) {
        // Skips the outcome that was present when the sheet opened. Only an outcome object
        // produced after the sheet appeared can trigger the hand-off or a toast.
        if (request === initialRequest) return@LaunchedEffect
        if (request is OutcomeSuccess) {
            res.value = (request.data as SejamRequestOtpResponse).challenge
            isShowVerificationDialog(nationalCode.value, res.value)
        } else if (request is OutcomeError) {
            res1.value = request.exception
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp)
            .navigationBarsPadding()
    ) {

        MilarexBottomSheetDialogTitleBar(title = stringResource(id = R.string.mobile_number), onClick = {})
        MilarexMediumTextSecondary(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(id = R.string.mobile_number_desc)
        )

        // The text turns the primary colour only once the value passes isValidNationalCode, the same
        // check that enables the confirm button.
        MilarexOutlineTextField(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            textColor = if (nationalCode.value.isNotEmpty() && nationalCode.value.isValidNationalCode()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            onValueChange = { nationalCode.value = it },
        )

        Spacer(modifier = Modifier.height(36.dp))

        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp, vertical = 12.dp)
        ) {
            MilarexMediumTextSecondary(text = stringResource(id = R.string.mobile_number_hint))
        }

        // Sends the raw field text; it only runs when enabled, so the text has already passed
        // isValidNationalCode.
        MilarexButton(
            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
            text = stringResource(R.string.confirm),
            enabled = enabled.value,
            onClick = {
                viewModel.kycSejamRequestOtp(nationalCode.value)
            }
        )

        MilarexMediumText(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = stringResource(id = R.string.do_not_have_sejam_account),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            onClick = { navigateToNotHaveSejamUrl() }
        )
    }
}

/**
 * Final sheet shown after approval: a success icon, a message, and a button whose only effect is
 * to call onConfirmed.
 */
@Composable
fun BottomSheetKycReceipt(onConfirmed: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 20.dp, end = 20.dp, bottom = 24.dp)
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MilarexIcon(
                iconRes = LocalCustomIcons.current.icAcmeSuccessReceipt,
                width = 90.dp,
                height = 90.dp
            )
            MilarexMediumText(
                modifier = Modifier.padding(top = 32.dp),
                text = stringResource(id = R.string.kyc_submitted_successfully)
            )
        }
        Spacer(modifier = Modifier.height(122.dp))
        MilarexButton(
            text = stringResource(R.string.confirm),
            onClick = { onConfirmed() }
        )
    }
}

/**
 * Verification status screen that drives the whole bottom-sheet chain. It loads the current user
 * through UserViewModel and shows a verified or unverified banner based on userSejamKYCIsOK. It
 * also fetches a promotion once, shows the first enabled one to unverified users, and opens the
 * four sheets in order from the verify button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KycScreen(navController: NavController, viewModel: KycViewModel = hiltViewModel(), navigateToWebView: Function1<String, Unit>) {
    // A single sheet state is shared by all four sheets. This works because the flag updates in
    // the callbacks keep at most one of them shown at a time.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val userRepo = hiltViewModel<UserViewModel>()
    val state = userRepo.uiState.collectAsState(initial = OutcomeIdle)
    // Guards the automatic loadUser call in the effect below so it happens at most once.
    // onVerified also sets it, which leaves the refresh after the receipt to the explicit loadUser
    // call there.
    val verificationChecked = remember { mutableStateOf(false) }

    val user = remember { mutableStateOf<User?>(null) }
    val nationalCode = remember { mutableStateOf("") }
    val challenge = remember { mutableStateOf<String?>(null) }
    // user was created null on the line above, so this always starts as false. It only becomes
    // true when a loaded User passes userSejamKYCIsOK.
    val verified = remember { mutableStateOf(user.value?.userSejamKYCIsOK() ?: false) }

    var isShowKycSheet by remember { mutableStateOf(false) }
    var isShowVerifyKycSheet by remember { mutableStateOf(false) }
    // Kept as MutableState objects rather than delegated vars because they are passed whole to
    // SejamReceiptRequestCallback.
    val isShowConfirmInfoSheet = remember { mutableStateOf(false) }
    val isShowReceiptSheet = remember { mutableStateOf(false) }
    val confirmData = remember { mutableStateOf<SejamVerifyOtpResponse?>(null) }
    val verificationUrl = remember { mutableStateOf<String?>(null) }
    // The reward offered for completing KYC (type SEJAM, the app's KYC event), asked for once.
    LaunchedEffect(Unit) {
        viewModel.kycPromotion("SEJAM", MilarexAnalyticsEvents.KYC.type)
    }
    // Null unless promotionState is an OutcomeSuccess whose data is a list that holds an item with
    // enabled set. In that case the first such item is used.
    val promotion = ((viewModel.promotionState.value as? OutcomeSuccess)?.data as? List<*>)
        ?.firstOrNull { (it as PromotionItem).enabled } as PromotionItem?

    // Runs for each new user outcome. A success stores the user and recomputes verified. Any other
    // outcome triggers loadUser only while verificationChecked is false, so idle or error results
    // cannot start repeated fetches.
    LaunchedEffect(state.value) {
        val result = state.value
        // Casting with as? means a success carrying a non-User value leaves user null and verified
        // false.
        if (result is OutcomeSuccess) {
            user.value = result.data as? User
            verified.value = user.value?.userSejamKYCIsOK() ?: false
        } else if (!verificationChecked.value) {
            verificationChecked.value = true
            userRepo.loadUser()
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Column(Modifier.fillMaxWidth()) {
            MilarexToolbar(MilarexToolbarState(stringResource(R.string.verify_identity), true, navController))
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                Row(Modifier.fillMaxWidth()) {
                    MilarexIcon(
                        iconRes = LocalCustomIcons.current.icAcmeKyc,
                        width = 24.dp,
                        height = 24.dp
                    )
                    MilarexMediumText(
                        modifier = Modifier.padding(start = 8.dp),
                        text = stringResource(id = R.string.select_verification_method)
                    )
                    // The status icon and the banner colours below both switch on the same
                    // verified flag.
                    MilarexIcon(
                        modifier = Modifier.padding(start = 8.dp),
                        iconRes = if (verified.value) LocalCustomIcons.current.icAcmeFieldVerified else LocalCustomIcons.current.icAcmeError,
                        width = 24.dp,
                        height = 24.dp
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            if (verified.value) LocalCustomColors.current.greenHighlightBackground else LocalCustomColors.current.yellowHighlightBackground,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 12.dp)
                ) {
                    if (verified.value) {
                        Text(
                            buildAnnotatedString {
                                // Verified message built from three string resources, with only
                                // the middle part coloured greenText and the two outer parts
                                // black, joined by single spaces.
                                withStyle(SpanStyle(color = Color.Black)) {
                                    append(stringResource(id = R.string.verified_kyc_message_start))
                                }
                                append(" ")
                                withStyle(SpanStyle(color = LocalCustomColors.current.greenText)) {
                                    append(stringResource(id = R.string.verified_kyc_message_highlight))
                                }
                                append(" ")
                                withStyle(SpanStyle(color = Color.Black)) {
                                    append(stringResource(id = R.string.verified_kyc_message_end))
                                }
                            },
                            style = MaterialTheme.typography.bodyMedium
                        )
                    } else {
                        MilarexMediumText(
                            text = stringResource(id = R.string.kyc_message),
                            color = LocalCustomColors.current.yellowText
                        )
                    }
                }
                // The promotion is shown while there is something left to earn.
                if (!verified.value && promotion != null) {
                    MilarexMediumText(
                        modifier = Modifier.padding(top = 16.dp),
                        text = stringResource(R.string.kyc_promotion, promotion.properties.amount, promotion.properties.asset)
                    )
                }
                Spacer(modifier = Modifier.height(60.dp))
                // The only entry point into the sheet chain. Once verified is true, the button is
                // gone and no sheet can be opened from this screen.
                if (!verified.value) {
                    MilarexButton(
                        text = stringResource(id = R.string.verify_mobile),
                        onClick = { isShowKycSheet = true }
                    )
                }

                if (isShowKycSheet) {
                    ModalBottomSheet(
                        onDismissRequest = { isShowKycSheet = false },
                        sheetState = sheetState,
                    ) {
                        // stringResource can only be read during composition, so the URL is
                        // resolved here and captured by the lambda that runs later on tap.
                        val sejamUrl = stringResource(id = R.string.sejam_register_url)
                        // The callback casts the code back to String and the challenge with as?
                        // String. It then hides this sheet and shows the verify sheet in the same
                        // step, so the two sheets never overlap.
                        BottomSheetKyc(
                            isShowVerificationDialog = { code, otpChallenge ->
                                nationalCode.value = code as String
                                challenge.value = otpChallenge as? String
                                isShowKycSheet = false
                                isShowVerifyKycSheet = true
                            },
                            navigateToNotHaveSejamUrl = { navigateToWebView(sejamUrl) }
                        )
                    }
                }
                if (isShowVerifyKycSheet) {
                    ModalBottomSheet(
                        onDismissRequest = { isShowVerifyKycSheet = false },
                        sheetState = sheetState,
                    ) {
                        val sejamUrl = stringResource(id = R.string.sejam_register_url)
                        // mobileNumber is taken from the loaded user; a missing user or a missing
                        // mobile number both give an empty string. onVerified stores the response
                        // in confirmData, which the confirm sheet reads.
                        BottomSheetVerifyKyc(
                            mobileNumber = user.value?.mobile.orEmpty(),
                            nationalCode = nationalCode.value,
                            challenge = challenge.value.orEmpty(),
                            onVerified = { response ->
                                verificationChecked.value = true
                                confirmData.value = response
                                isShowVerifyKycSheet = false
                                isShowConfirmInfoSheet.value = true
                            },
                            navigateToNotHaveSejamUrl = { navigateToWebView(sejamUrl) }
                        )
                    }
                }
                if (isShowConfirmInfoSheet.value) {
                    ModalBottomSheet(
                        onDismissRequest = { isShowConfirmInfoSheet.value = false },
                        sheetState = sheetState,
                    ) {
                        val sejamUrl = stringResource(id = R.string.sejam_register_url)
                        // The confirm sheet is drawn only while confirmData holds a response.
                        // Dismissing the sheet hides it but keeps the data, which is cleared only
                        // from the receipt.
                        confirmData.value?.let { data ->
                            BottomSheetSejamConfirmInformation(viewModel, data, notCorrectInfo = {
                                navigateToWebView(sejamUrl)
                            }, onConfirm = SejamReceiptRequestCallback(viewModel, isShowConfirmInfoSheet, isShowReceiptSheet))
                        }
                    }
                }
                if (isShowReceiptSheet.value) {
                    ModalBottomSheet(
                        onDismissRequest = { isShowReceiptSheet.value = false },
                        sheetState = sheetState,
                    ) {
                        // Closing the receipt clears the stored response and reloads the user. A
                        // resulting OutcomeSuccess recomputes verified, which removes the verify
                        // button and switches the banner.
                        BottomSheetKycReceipt(onConfirmed = {
                            isShowReceiptSheet.value = false
                            confirmData.value = null
                            userRepo.loadUser()
                        })
                    }
                }
            }
        }
    }
}
