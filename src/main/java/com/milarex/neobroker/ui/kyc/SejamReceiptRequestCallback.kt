/*
 * Runs when the user confirms the verified information. It closes the confirm sheet, reports a KYC
 * event to analytics when the environment allows, and then opens the receipt sheet.
 */
package com.milarex.neobroker.ui.kyc

import app.analytics.AppEnvironment
import androidx.compose.runtime.MutableState
import com.qualavia.analytic.model.MilarexAnalyticsEvents
import com.qualavia.analytic.model.MetrixAnalyticsEvents
import com.google.firebase.analytics.FirebaseAnalytics
import ir.dorravo.t_2
import util.StringHelper

class SejamReceiptRequestCallback(
    private val viewModel: KycViewModel,
    private val isShowConfirmInformationDialog: MutableState<Boolean>,
    private val isShowSejamReceiptDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isShowConfirmInformationDialog.value = false
        // The analytics repository is cast to AppEnvironment to reach the debug flag and the
        // application context used below.
        val appEnvironment = viewModel.analyticsRepository as AppEnvironment
        // Firebase and Metrix events are sent only when isNotDebug is true.
        if (appEnvironment.isNotDebug) {
            FirebaseAnalytics.getInstance(appEnvironment.appContext).logEvent(MilarexAnalyticsEvents.KYC.type, null)
            StringHelper.execute(t_2(MetrixAnalyticsEvents.KYC.type, null))
        }
        // The receipt sheet opens whether or not any events were sent.
        isShowSejamReceiptDialog.value = true
    }
}
