/*
 * Event carrying an immutable list of saving assets to be turned into spinner items.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import com.qualavia.saving.model.AssetItemForSaving
import kotlinx.collections.immutable.ImmutableList

data class ConvertToMilarexSpinnerItem(val items:ImmutableList<AssetItemForSaving>):SavingCalculatorEvent()
