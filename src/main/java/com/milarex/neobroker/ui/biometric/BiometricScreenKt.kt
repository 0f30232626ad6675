/*
 * Draws a settings screen with a switch for fingerprint login, backed by the setting held in
 * BiometricViewModel. Switching off writes false at once. Switching on only sets a pending flag,
 * which brings the effect block into composition to show a BiometricPrompt, and the prompt's
 * outcome is then stored as the setting. After each write the switch re-reads the setting from the
 * view model instead of using the requested value. The hosting context must be a FragmentActivity
 * for the prompt to be built.
 */
package com.milarex.neobroker.ui.biometric

import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexText
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
internal fun FingerprintAuthenticationScreen(
    navController: NavController,
    viewModel: BiometricViewModel = hiltViewModel()
) {

    val context = LocalContext.current
    val executor = ContextCompat.getMainExecutor(context)
    val messageToast = remember { mutableStateOf("") }

    // Outcome of the latest prompt, written by the callback just before it is saved as the
    // setting.
    val authResult = remember { mutableStateOf(false) }

    // True while a fingerprint check is pending: the switch sets it and the prompt callback clears
    // it, and the effect below exists only while it is true.
    val checkFingerPrint = remember { mutableStateOf(false) }
    // Seeded from the stored setting on first composition; remember keeps it across
    // recompositions, so it changes only where it is reassigned below.
    val isEnabled = remember { mutableStateOf(viewModel.isTouchIdEnabled()) }

    // Turning the switch on first asks for a fingerprint; the result decides the setting
    if (checkFingerPrint.value) {
        // The key is the remembered state holder, which stays the same object, so the prompt
        // launches once each time this block enters composition and not on later recompositions
        // while the flag stays true.
        DisposableEffect(key1 = checkFingerPrint) {

            val callback = object :
                Function2<Boolean, String, Unit> {

                // Every outcome clears the pending flag and stores isSuccess, so an error or a
                // single rejected attempt saves false, and only success saves true.
                override fun invoke(isSuccess: Boolean, message: String) {

                    messageToast.value = message
                    authResult.value = isSuccess
                    checkFingerPrint.value = false
                    viewModel.setTouchIdIsEnable(isEnable = authResult.value)
                    isEnabled.value = viewModel.isTouchIdEnabled()

                }
            }

            // The cast throws ClassCastException unless the context is a FragmentActivity; results
            // are delivered on the main-thread executor obtained above.
            val biometricPrompt = BiometricPrompt(
                (context as FragmentActivity),
                executor,
                BiometricAuthCallback(callback = callback)
            )
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Fingerprint Authentication")
                .setDescription("Place your finger on the sensor")
                .setNegativeButtonText("Cancel")
                .setAllowedAuthenticators(255)
                .build()
            // Returns at once; the result arrives later through the callback, which updates the
            // states above and triggers recomposition.
            biometricPrompt.authenticate(promptInfo)

            onDispose { }
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        val toolbarState = MilarexToolbarState(
            title = stringResource(id = R.string.title_fingerprint),
            navController = navController
        )
        MilarexToolbar(
            toolbarState
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 32.dp)
        ) {
            // Weight 1 gives the text all remaining width, which keeps the switch at the end of
            // the row.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                MilarexText(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(id = R.string.fingerprint_info_text)
                )
                // checked follows isEnabled, not the tap, so turning the switch on leaves it off
                // until the prompt callback updates the state.
                Switch(
                    checked = isEnabled.value,
                    onCheckedChange = { isChecked ->
                        if (isChecked) {
                            // Only requests the prompt; the setting is written once authentication
                            // reports back.
                            checkFingerPrint.value = true
                        } else {
                            // Turning off needs no fingerprint and is written immediately.
                            viewModel.setTouchIdIsEnable(isEnable = false)
                            isEnabled.value = viewModel.isTouchIdEnabled()
                        }
                    },
                    colors = SwitchDefaults.colors(
                        uncheckedThumbColor = MaterialTheme.colorScheme.onSurface,
                        uncheckedTrackColor = MaterialTheme.colorScheme.surface,
                    )
                )
            }
        }
    }
}
