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
import com.milarex.neobroker.components.AppDivider
import com.milarex.neobroker.components.AppText
import com.milarex.neobroker.components.AppTextBox
import com.milarex.neobroker.components.MilarexTextBoxType
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.widgets.AppIcon
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import model.UiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    userSharedFlow: SharedFlow<UiState>,
    userInfoSharedFlow: SharedFlow<UserInfoState?>,
    isUserLogged: SharedFlow<Boolean>,
    userLogoutState: UiState,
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
) {
    // Skipping the partial state makes the logout sheet open straight to full height.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Stays Idle until the first emission, which the handler at 134 ignores.
    val userInfoState by userSharedFlow.collectAsStateWithLifecycle(initialValue = UiState.Idle)
    val lifecycleOwner = LocalLifecycleOwner.current
    var userResponse: SignInResponse? by remember { mutableStateOf<SignInResponse?>(null) }
    var userLoginResponse: AutoLoginResponse? by remember { mutableStateOf<AutoLoginResponse?>(null) }
    val context = LocalContext.current
    val stringYes = stringResource(R.string.yes)
    val stringCancel = stringResource(R.string.cancel)
    val stringAreYouSureYouWantToLogout = stringResource(R.string.are_you_sure_you_want_to_logout)
    var isUserDataLoading by remember { mutableStateOf(false) }
    var isLogged by remember { mutableStateOf(false) }
    var userCredit: CreditResponse? by remember { mutableStateOf<CreditResponse?>(null) }
    var userToken by remember { mutableStateOf("") }
    // userToken holds messages to show, not a token. Any non-empty value is toasted on every
    // composition that reaches this line.
    if (userToken.isNotEmpty()) {
        showToast(message = userToken)
    }
    var isPassword by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    if (isLanguagePersian) {
        // Relaunch the app from its launcher activity and end the current process
        val packageManager = context.packageManager
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // the !! below then throws.
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = intent!!.component!!
        // makeRestartActivityTask clears the existing task so the launcher activity starts as a
        // new root.
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        showToast(message = stringResource(R.string.please_restart_app_for_biometric_disabling))
        context.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }
    var showExitDialog by remember { mutableStateOf(false) }
    // Keyed on isLoading, so ChangeUserStatus is sent once when the logout sheet's Yes sets it to
    // true. There is nothing to release on dispose.
    DisposableEffect(isLoading) {
        if (isLoading) {
            userUIEvent(UserUIEvent.ChangeUserStatus(isUserLogged = false))
        }
        onDispose { }
    }
    // A successful logout is forwarded as a Logout event. A failure's message becomes a toast
    // through userToken.
    LaunchedEffect(userLogoutState) {
        when (userLogoutState) {
            is UiState.Success -> {
                userUIEvent(UserUIEvent.Logout)
            }

            is UiState.Error -> {
                userToken = userLogoutState.message.toString()
            }

            else -> Unit
        }
    }
    // Keyed on Unit so collection starts once. It follows isUserLogged while the lifecycle is at
    // least CREATED and stops below that.
    LaunchedEffect(key1 = Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            isUserLogged.collectLatest {
                isLogged = it
            }
        }
    }
    LaunchedEffect(isLanguagePersian, context) {
        if (isLanguagePersian) {
            userToken = context.getString(R.string.please_restart_app_for_biometric_disabling)
        }
    }
    // A Success payload may be either a SignInResponse or a CreditResponse. Each safe cast yields
    // null for the other type, so every Success overwrites both fields and clears whichever did
    // not match.
    LaunchedEffect(userInfoState) {
        when (val gettingUserInfoState = userInfoState) {
            is UiState.Success -> {
                isUserDataLoading = false
                userResponse = gettingUserInfoState.data as? SignInResponse
                userCredit = gettingUserInfoState.data as? CreditResponse
                isLogged = true
                // Credit is requested after every successful result, including one that already
                // carried credit.
                userUIEvent(UserUIEvent.GetCredit)
            }

            is UiState.Error -> {
                isUserDataLoading = false
                userToken = gettingUserInfoState.message.toString()
            }

            UiState.Loading -> {
                isUserDataLoading = true
            }

            else -> Unit
        }
    }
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
            // Re-reads stored credentials whenever login status changes. User settings show if
            // either the old or the new credential model has a non-empty password.
            LaunchedEffect(isLogged) {
                val password = profileViewModel.userRepository.getCredentialSharedPrefsModel()?.password
                val passwordNew = profileViewModel.userRepository.getNewCredentialSharedPrefsModel()?.password
                isPassword = !password.isNullOrEmpty() || !passwordNew.isNullOrEmpty()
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
            // isLogged is set both by the isUserLogged flow and by any successful user-info
            // result, whichever arrives last.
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
                    onLegalDocumentsClicked = { navigateToWebView("https://www.broker.example/legal", "legal") },
                    onFavoriteSymbols = { },
                    onReferralClicked = {
                        navigateToReferral(
                            profileViewModel.userRepository.getCredentialSharedPrefsModel()?.userId.toString(),
                            "https://www.broker.example/invite"
                        )
                    },
                    onBankAccountClicked = { navigateToBankAccount() },
                    onTermsAndConditionClicked = { navigateToWebView("https://www.broker.example/terms", "terms") },
                    onRulesAndRegulationClicked = { },
                    onLogoutClicked = {
                        showExitDialog = true
                    },
                )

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
            if (showExitDialog) {
                ModalBottomSheet(
                    onDismissRequest = { showExitDialog = false },
                    sheetState = bottomSheetState
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringAreYouSureYouWantToLogout
                    )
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
 * The first parameter is the drawable shown as the leading icon, and the second is the row's
 * visible text. Clicking anywhere in the row calls onClick.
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
                    AppIcon(
                        icon = title,
                        size = 24.dp,
                        tint = Color.Unspecified
                    )
                    AppText(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        text = icon
                    )
                    // A badge is shown whenever a third value is given
                    if (iconTint != null) {
                        AppTextBox(
                            text = stringResource(R.string.coming_soon),
                            type = MilarexTextBoxType.YELLOW
                        )
                    }
                }
                // The trailing arrow is always shown, whatever the other arguments are.
                AppIcon(
                    icon = R.drawable.ic_arrow_left,
                    size = 24.dp,
                    tint = Color.Unspecified
                )
            }
            AppDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            )
        }
    }
}

/**
 * Opens url in the app named by packageName. With a null packageName, setPackage clears the
 * restriction and any handler may open it.
 */
fun openExternalUrl(context: Context, url: String, packageName: String?) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // NEW_TASK is needed because context is not required to be an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.setPackage(packageName)
    // If the named package is not installed, startActivity throws ActivityNotFoundException. If no
    // app at all can open the url, the second call below throws out of this function.
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Fall back to any app that can open the link
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
