/*
 * Returns true and calls through the optional back-pressed dispatcher owner only when the key
 * event matches Z.b_2.c and Z.e_2.b and is not canceled; otherwise it returns false.
 */
package com.milarex.neobroker.components

import androidx.activity.OnBackPressedDispatcherOwner

internal class MilarexModalBottomSheetBackKeyHandler(
    private val backPressedDispatcherOwner: OnBackPressedDispatcherOwner?
) : (Z.c_2) -> Boolean {
    override fun invoke(keyEvent: Z.c_2): Boolean {
        return if (Z.b_2.a(
                androidx.camera.core.c_2.c(keyEvent.a.keyCode),
                Z.b_2.c
            ) && Z.e_2.a(Z.f.L(keyEvent.a), Z.e_2.b) && !keyEvent.a.isCanceled
        ) {
            // A null owner still leads to true, so the event counts as consumed even when nothing
            // is called.
            backPressedDispatcherOwner?.a()?.c()
            true
        } else {
            false
        }
    }
}
