package com.milarex.neobroker.ui.referral.createReferralLink

import androidx.compose.runtime.MutableState

@Suppress("unused")
internal class SliderValueChangeLambda(
    private val baseCommission: Int,
    private val selectedValue: MutableState<Int>,
    private val yourShare: MutableState<Int>,
    private val friendShare: MutableState<Int>
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // Truncates toward zero, and friend then reads the stored value back.
        selectedValue.value = value.toInt()
        val friend = selectedValue.value
        // The owner keeps the part of the commission the friend does not get.
        val owner = baseCommission - friend
        // For example, baseCommission 30 and value 10.0 give yourShare 20 and friendShare 10.
        yourShare.value = owner
        friendShare.value = friend
    }
}
