package com.milarex.neobroker.ui.depositwithdraw

/**
 * Accepts typed text and discards it, so the field never changes.
 */
class AccountSpinnerEmptyTextHandler : (String) -> Unit {

    override fun invoke(p1: String) {
        // Typed text is ignored.
    }
}
