/*
 * Runs IRR info collection in viewModelScope, so it is cancelled when the view model clears.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun WithdrawViewModel.launchRialInfo() {
    viewModelScope.launch { collectRialInfo(this) }
}
