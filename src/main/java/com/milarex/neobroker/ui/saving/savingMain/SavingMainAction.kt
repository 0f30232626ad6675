/*
 * Sealed root of the saving main actions; subclasses must share this package and module.
 */
package com.milarex.neobroker.ui.saving.savingMain

sealed class SavingMainAction
