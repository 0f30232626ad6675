/*
 * Adapts a callback that returns a value into a Unit click handler, discarding the result.
 */
package com.milarex.neobroker.ui.widgets

internal class MilarexIconOnClickLambda(private val onClick: () -> Any?) : () -> Unit {
  override fun invoke() {
    onClick.invoke()
  }
}
