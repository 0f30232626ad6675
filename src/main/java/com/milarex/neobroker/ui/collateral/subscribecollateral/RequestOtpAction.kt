/*
 * Returns a callback that calls requestOTP on the view model.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import action.ActionCallback

internal fun requestOtpAction(viewModel: SubscribeCollateralViewModel): ActionCallback = {
    viewModel.requestOTP()
}
