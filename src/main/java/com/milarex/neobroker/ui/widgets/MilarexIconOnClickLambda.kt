package com.milarex.neobroker.ui.widgets

import callbacks.ActionCallback

/**
 * Drops whatever onClick returns, so this always yields Unit.
 */
internal class MilarexIconOnClickLambda(private val onClick: ActionCallback) : ActionCallback {
  override fun invoke(): Any {
    onClick.invoke()
    return Unit
  }
}
