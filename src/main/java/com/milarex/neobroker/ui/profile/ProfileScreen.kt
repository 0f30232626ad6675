/*
 * Renders the profile screen and binds it to user state held elsewhere: the user-info and
 * logged-in flows feed local Compose state, and taps go back out as UserUIEvent values or
 * navigation callbacks. When signed in it shows the email header, social links, the account rows,
 * the fingerprint row and a logout confirmation sheet. Otherwise it shows login and register
 * buttons with the same social links. Logout runs in steps: the sheet's Yes sets isLoading, an
 * effect sends ChangeUserStatus, and the userLogoutState passed back in either triggers Logout or
 * restores the logout row with a toast. External links open in a named app when installed,
 * otherwise in any handler.
 */
package com.milarex.neobroker.ui.profile

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.milarex.neobroker.R
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexDivider
import com.milarex.neobroker.components.MilarexOutlineButton
import com.milarex.neobroker.components.MilarexSmallTextPrimary
import com.milarex.neobroker.components.MilarexText
import com.milarex.neobroker.components.MilarexTextBoxState
import com.milarex.neobroker.components.MilarexTextBoxType
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.splash.UserUIEvent
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import com.qualavia.common.model.user.User
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Keeps all screen state in remembered Compose variables, so it survives recomposition but resets
 * when the screen leaves composition. Several effects below write to the same variables. isLogged,
 * for example, is set both by the isUserLogged collector and by every successful user-info load,
 * so the last writer decides which section shows. The Hilt-provided profileViewModel is only used
 * to read the stored login.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    userSharedFlow: SharedFlow<Outcome>,
    userInfoSharedFlow: SharedFlow<Outcome>,
    isUserLogged: SharedFlow<Boolean>,
    userLogoutState: Outcome,
    isLanguagePersian: Boolean,
    biometricEnabled: Boolean,
    userUIEvent: (UserUIEvent) -> Unit,
    navigateToAuthNav: (Boolean) -> Unit,
    profileViewModel: ProfileViewModel = hiltViewModel(),
    navigateToBankAccount: () -> Unit,
    navigateToKyc: () -> Unit,
    navigateToWebView: (String, String) -> Unit,
    navigateToReferral: (String, String) -> Unit,
    navigateToBasicInformation: () -> Unit,
    onBackButtonClicked: () -> Unit,
    navigateToFingerprint: () -> Unit,
) {
    // skipPartiallyExpanded makes the logout sheet open straight to full height, with no half-open
    // stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Starts as OutcomeIdle, which the user-info effect ignores, and collects only while the
    // lifecycle is at least STARTED.
    val userInfoState by userSharedFlow.collectAsStateWithLifecycle(initialValue = OutcomeIdle)
    val lifecycleOwner = LocalLifecycleOwner.current
    var userResponse: User? by remember { mutableStateOf<User?>(null) }
    var userLoginResponse: User? by remember { mutableStateOf<User?>(null) }
    // The same context serves the relaunch, the restart message and every external link.
    val context = LocalContext.current
    // Resolved during composition because stringReferral is later used inside an onClick lambda,
    // where stringResource cannot be called.
    val stringYes = stringResource(R.string.yes)
    val stringCancel = stringResource(R.string.cancel)
    val stringReferral = stringResource(R.string.referral)
    val stringAreYouSureYouWantToLogout = stringResource(R.string.are_you_sure_you_want_to_logout)
    // True while user info is OutcomeLoading; ProfileHeader shows a spinner in place of the email
    // while it holds.
    var isUserDataLoading by remember { mutableStateOf(false) }
    // Chooses between the signed-in and visitor sections.
    var isLogged by remember { mutableStateOf(false) }
    // The user shown in ProfileHeader; null until user info succeeds, and set to null again if a
    // Success payload is not a User.
    var userCredit: User? by remember { mutableStateOf<User?>(null) }
    // Empty means nothing to show; filled by a logout error, a user-info error or the restart
    // message.
    var userToken by remember { mutableStateOf("") }
    // userToken holds messages to show, not a token. A non-empty value is toasted once and then
    // cleared.
    if (userToken.isNotEmpty()) {
        showToast(message = userToken)
        userToken = ""
    }
    // True when a login is stored in shared preferences; it gates the basic information row.
    var isPassword by remember { mutableStateOf(false) }
    // Marks logout as in progress: set by the sheet's Yes and cleared only by a logout error.
    // While true the logout row is hidden.
    var isLoading by remember { mutableStateOf(false) }
    // Runs during composition rather than in an effect, so it fires on the first composition in
    // which the flag is true, before any effect below is launched.
    if (isLanguagePersian) {
        // Relaunch the app from its launcher activity and end the current process
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = intent!!.component!!
        // makeRestartActivityTask clears the existing task and starts the launcher component as
        // its new root, so the relaunch does not stack on the old activities.
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        showToast(message = stringResource(R.string.please_restart_app_for_biometric_disabling))
        context.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }
    // Controls the logout confirmation sheet: set by the logout row, cleared by either sheet
    // button or by dismissing the sheet.
    var showExitDialog by remember { mutableStateOf(false) }
    // Keyed on isLoading, so it runs again each time the flag flips, but only the flip to true
    // sends ChangeUserStatus(isUserLogged = false). That event is the only thing the Yes tap leads
    // to here. Nothing is undone on dispose.
    DisposableEffect(isLoading) {
        if (isLoading) {
            userUIEvent(UserUIEvent.ChangeUserStatus(isUserLogged = false))
        }
        onDispose { }
    }
    // A successful logout (Success(true); the loaded user comes through this state too) is
    // forwarded as a Logout event. A failure's message becomes a toast through userToken.
    LaunchedEffect(userLogoutState) {
        when (userLogoutState) {
            is OutcomeSuccess -> {
                // A Success with false or any other payload is ignored, so Success alone does not
                // log out.
                if (userLogoutState.data == true) userUIEvent(UserUIEvent.Logout)
            }

            is OutcomeError -> {
                userToken = userLogoutState.exception
                // Resetting isLoading brings the logout row back so the user can try again.
                isLoading = false
            }

            else -> Unit
        }
    }
    // Keyed on Unit, so it starts once per entry into composition. With CREATED as the floor,
    // collection keeps running while the screen is stopped and ends only when the owner is
    // destroyed. Each emitted Boolean overwrites isLogged.
    LaunchedEffect(key1 = Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            isUserLogged.collectLatest {
                isLogged = it
            }
        }
    }
    // Puts the restart message into userToken for the toast; keyed on the flag and the context, so
    // it runs again if either changes.
    LaunchedEffect(isLanguagePersian, context) {
        if (isLanguagePersian) {
            userToken = context.getString(R.string.please_restart_app_for_biometric_disabling)
        }
    }
    // A Success payload is the signed-in User; it fills both fields.
    LaunchedEffect(userInfoState) {
        // Idle and any other state leave everything unchanged. An error only stops the spinner and
        // queues its message, keeping whatever user was loaded before.
        when (val gettingUserInfoState = userInfoState) {
            is OutcomeSuccess -> {
                isUserDataLoading = false
                // as? yields null instead of throwing on a payload that is not a User, and the
                // header then falls back to an empty label.
                userResponse = gettingUserInfoState.data as? User
                userCredit = gettingUserInfoState.data as? User
                // This forces isLogged to true even if the isUserLogged flow last said false, and
                // GetCredit is requested after every successful load.
                isLogged = true
                userUIEvent(UserUIEvent.GetCredit)
            }

            is OutcomeError -> {
                isUserDataLoading = false
                userToken = gettingUserInfoState.exception
            }

            OutcomeLoading -> {
                isUserDataLoading = true
            }

            else -> Unit
        }
    }
    // Only the scaffold's bottom inset is applied to the column. The toolbar is the first child of
    // the scrolled column, so it scrolls with the content.
    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(
                    state = rememberScrollState(0),
                    enabled = true
                )
                .padding(bottom = innerPadding.calculateBottomPadding()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Re-reads the stored login whenever login status changes. User settings show while a
            // login is stored.
            LaunchedEffect(isLogged) {
                // Reads storage through the view model's repository inside the effect's coroutine;
                // only whether the stored login is non-null matters.
                isPassword = profileViewModel.userRepository.sharedPrefHelper.getImportantLoginResponse() != null
            }
            ProfileScreenTopBar(
                onBackButtonClicked = { onBackButtonClicked() },
                isUserLogged = isLogged
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
            )
            // Signed-in links either call a navigation callback or open an external URL. The rules
            // and favourite symbols rows get empty handlers, so tapping them does nothing. The
            // fingerprint row is added after GeneralSection, so it sits below the logout row.
            if (isLogged) {
                // Logged in user section
                ProfileHeader(
                    email = userCredit?.email,
                    userCredit = userCredit,
                    isLoading = isUserDataLoading,
                    onKycClick = { navigateToKyc() }
                )
                // Support section
                SupportSection(
                    modifier = Modifier,
                    onInstagramButtonClicked = { openExternalUrl(context, "https://instagram.com/sample_account", "com.instagram.android") },
                    onTelegramButtonClicked = { openExternalUrl(context, "https://telegram.me/sample_support", "org.telegram.messenger") },
                    onEmailButtonClicked = { openExternalUrl(context, "https://www.broker.example", null) },
                    biometricEnabled = biometricEnabled
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                )
                // General section
                GeneralSection(
                    showLogoutButton = !isLoading,
                    showUserSettings = isPassword,
                    onBasicInformationClicked = { navigateToBasicInformation() },
                    onLegalDocumentsClicked = { navigateToWebView("legal", "https://www.broker.example/legal") },
                    onFavoriteSymbols = { },
                    onReferralClicked = {
                        navigateToReferral(
                            stringReferral,
                            "https://www.broker.example/invite"
                        )
                    },
                    onBankAccountClicked = { navigateToBankAccount() },
                    onTermsAndConditionClicked = { navigateToWebView("terms", "https://www.broker.example/terms") },
                    onRulesAndRegulationClicked = { },
                    onLogoutClicked = {
                        showExitDialog = true
                    },
                )
                // The fingerprint lock setting
                ProfileItemDesign(LocalCustomIcons.current.icAcmeFingerPrint, stringResource(R.string.title_fingerprint), onClick = navigateToFingerprint)

            } else {
                // Not logged in user section
                ProfileNotLoggedUser(
                    navigateToAuthNav = { navigateToAuthNav(false) },
                    goToRegister = { navigateToAuthNav(true) },
                    onTelegramButtonClicked = { openExternalUrl(context, "https://telegram.me/sample_support", "org.telegram.messenger") },
                    onInstagramButtonClicked = { openExternalUrl(context, "https://instagram.com/sample_account", "com.instagram.android") },
                    onWebsiteButtonClicked = { openExternalUrl(context, "https://www.broker.example", null) },
                    isLoading = isLoading
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(25.dp)
                )
            }
            // Both sheet buttons clear showExitDialog first, so the sheet leaves composition in
            // the same tap that the Yes button uses to start logout through isLoading.
            if (showExitDialog) {
                ModalBottomSheet(
                    onDismissRequest = { showExitDialog = false },
                    sheetState = bottomSheetState
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringAreYouSureYouWantToLogout
                    )
                    // Yes calls no logout function directly; it sets isLoading, and the
                    // DisposableEffect above turns that into the ChangeUserStatus event.
                    TextButton(
                        modifier = Modifier,
                        onClick = {
                            showExitDialog = false
                            isLoading = true
                        }
                    ) {
                        Text(
                            modifier = Modifier,
                            text = stringYes
                        )
                    }
                    TextButton(
                        modifier = Modifier,
                        onClick = { showExitDialog = false }
                    ) {
                        Text(
                            modifier = Modifier,
                            text = stringCancel
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one tappable row. title is passed to MilarexIcon as the drawable and icon is shown as the
 * label, followed by a fixed arrow and a divider. The coming soon badge depends only on iconTint
 * being non-null. The whole box is clickable, divider included.
 */
@Composable
fun ProfileItemDesign(
    title: Int,
    icon: String,
    iconTint: String? = null,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MilarexIcon(
                        iconRes = title,
                        width = 24.dp,
                        height = 24.dp,
                        tint = Color.Unspecified
                    )
                    MilarexText(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        text = icon
                    )
                    // A badge is shown whenever a third value is given
                    if (iconTint != null) {
                        MilarexTextBoxState(
                            text = stringResource(R.string.coming_soon),
                            type = MilarexTextBoxType.YELLOW
                        )
                    }
                }
                MilarexIcon(
                    iconRes = R.drawable.ic_arrow_left,
                    width = 24.dp,
                    height = 24.dp,
                    tint = Color.Unspecified
                )
            }
            // The divider is inset 16dp on each side, less than the 24dp row padding, so it runs
            // slightly wider than the row content.
            MilarexDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            )
        }
    }
}

/**
 * Tries the URL in the named package first; setPackage(null) leaves the intent unrestricted, so a
 * null packageName goes straight to any app that handles the link. If the named app is missing,
 * startActivity throws ActivityNotFoundException and the link is sent again without a package.
 * Example: the Telegram link with org.telegram.messenger opens in that app when installed,
 * otherwise in whatever handles https links.
 */
fun openExternalUrl(context: Context, url: String, packageName: String?) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.setPackage(packageName)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Fall back to any app that can open the link
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

/**
 * The toolbar: the profile title and a back button.
 */
@Composable
fun ProfileScreenTopBar(onBackButtonClicked: () -> Unit, isUserLogged: Boolean) {
    MilarexToolbar(
        MilarexToolbarState(
            title = stringResource(R.string.profile_header_title),
            onBackButtonClicked = onBackButtonClicked
        )
    )
}

/**
 * The signed-in user's email and the way to KYC.
 */
@Composable
fun ProfileHeader(email: String?, userCredit: User?, isLoading: Boolean, onKycClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isLoading) {
            MilarexCircularProgressBar(modifier = Modifier.height(48.dp))
        } else {
            // A null email falls back to the user's mobile and then to an empty label.
            // ProfileScreen passes userCredit's own email, so the mobile shows only when that
            // email is null.
            MilarexText(text = email ?: userCredit?.mobile ?: "")
        }
        // The KYC link stays visible while the spinner is shown.
        MilarexSmallTextPrimary(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(R.string.kyc),
            onClick = onKycClick
        )
    }
}

/**
 * The social links.
 */
@Composable
fun SupportSection(
    modifier: Modifier,
    onInstagramButtonClicked: () -> Unit,
    onTelegramButtonClicked: () -> Unit,
    onEmailButtonClicked: () -> Unit,
    biometricEnabled: Boolean,
) {
    // The third link's callback is named onEmailButtonClicked, but both callers pass a handler
    // that opens the website URL.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        MilarexSmallTextPrimary(text = stringResource(R.string.profile_instagram), onClick = onInstagramButtonClicked)
        MilarexSmallTextPrimary(text = stringResource(R.string.profile_telegram), onClick = onTelegramButtonClicked)
        MilarexSmallTextPrimary(text = stringResource(R.string.profile_website), onClick = onEmailButtonClicked)
    }
}

/**
 * The signed-in user's links, one row each; rules and favourite symbols are marked coming soon.
 */
@Composable
fun GeneralSection(
    showLogoutButton: Boolean,
    showUserSettings: Boolean,
    onBasicInformationClicked: () -> Unit,
    onLegalDocumentsClicked: () -> Unit,
    onFavoriteSymbols: () -> Unit,
    onReferralClicked: () -> Unit,
    onBankAccountClicked: () -> Unit,
    onTermsAndConditionClicked: () -> Unit,
    onRulesAndRegulationClicked: () -> Unit,
    onLogoutClicked: () -> Unit,
) {
    val icons = LocalCustomIcons.current
    Column(modifier = Modifier.fillMaxWidth()) {
        // The basic information row is the only row that can be missing at the top, the logout row
        // the only one at the bottom.
        if (showUserSettings) {
            ProfileItemDesign(icons.icAcmeProfile, stringResource(R.string.profile_basic_information), onClick = onBasicInformationClicked)
        }
        ProfileItemDesign(icons.icAcmeBankAccount, stringResource(R.string.bank_account), onClick = onBankAccountClicked)
        ProfileItemDesign(icons.icAcmeReferral, stringResource(R.string.referral), onClick = onReferralClicked)
        // Legal documents, terms and rules all reuse the rules icon.
        ProfileItemDesign(icons.icAcmeRules, stringResource(R.string.profile_legal_documents), onClick = onLegalDocumentsClicked)
        ProfileItemDesign(icons.icAcmeRules, stringResource(R.string.profile_terms_and_conditions), onClick = onTermsAndConditionClicked)
        ProfileItemDesign(icons.icAcmeRules, stringResource(R.string.profile_rules_and_regulation), "", onClick = onRulesAndRegulationClicked)
        ProfileItemDesign(icons.icAcmeStarUnselected, stringResource(R.string.profile_favorite_symbols), "", onClick = onFavoriteSymbols)
        // Hidden while a logout is in progress, so it cannot be tapped twice.
        if (showLogoutButton) {
            ProfileItemDesign(icons.icAcmeLogout, stringResource(R.string.profile_logout), onClick = onLogoutClicked)
        }
    }
}

/**
 * For a visitor: sign in, register and the social links.
 */
@Composable
fun ProfileNotLoggedUser(
    navigateToAuthNav: () -> Unit,
    goToRegister: () -> Unit,
    onTelegramButtonClicked: () -> Unit,
    onInstagramButtonClicked: () -> Unit,
    onWebsiteButtonClicked: () -> Unit,
    isLoading: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both buttons go through ProfileScreen's navigateToAuthNav: false for login, true for
        // register.
        MilarexButton(text = stringResource(R.string.login), onClick = navigateToAuthNav)
        Spacer(modifier = Modifier.height(8.dp))
        MilarexOutlineButton(title = stringResource(R.string.register), onClick = goToRegister)
        SupportSection(
            modifier = Modifier,
            onInstagramButtonClicked = onInstagramButtonClicked,
            onTelegramButtonClicked = onTelegramButtonClicked,
            onEmailButtonClicked = onWebsiteButtonClicked,
            biometricEnabled = false
        )
    }
}
