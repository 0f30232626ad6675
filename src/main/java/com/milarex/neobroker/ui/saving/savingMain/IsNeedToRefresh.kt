/*
 * A fieldless action with one shared instance, compared by type alone.
 */
package com.milarex.neobroker.ui.saving.savingMain

data object IsNeedToRefresh : SavingMainAction()
