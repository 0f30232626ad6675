/*
 * Sets the view model's Sheba-list refresh flag from a coroutine in viewModelScope.
 */
package com.milarex.neobroker.ui.bankaccounts

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun BankAccountsViewModel.updateListOfSheba(isNeedToUpdate: Boolean){
    viewModelScope.launch {
        isShebaListNeedToUpdate.value = isNeedToUpdate
    }
}
