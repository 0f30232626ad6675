/*
 * Wraps callbacks as function objects. The two classes pass invoke on to the lambda they hold.
 * NoOpAction is one shared instance that does nothing when invoked.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

internal class CloseDialogAction(private val onCloseDialog: () -> Unit) : () -> Unit {
  public override operator fun invoke() {
    onCloseDialog.invoke()
  }
}

internal class NavigateToVerifyAction(private val navigateToVerifyDialog: () -> Unit) : () -> Unit {
  public override operator fun invoke() {
    navigateToVerifyDialog.invoke()
  }
}

internal object NoOpAction : () -> Unit {
  public override operator fun invoke() {
  }
}
