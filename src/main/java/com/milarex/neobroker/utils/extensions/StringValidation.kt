package com.milarex.neobroker.utils.extensions

import android.util.Patterns

/**
 * A mobile number as typed after the country code: ten digits, e.g. 9121234567.
 */
fun String.isValidPhoneNumber(): Boolean = length == 10 && all { it.isDigit() }

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
