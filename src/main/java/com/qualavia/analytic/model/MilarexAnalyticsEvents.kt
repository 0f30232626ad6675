/*
 * Maps each constant to a lowercase underscore token, which toString returns, so the constant can
 * be used directly wherever a string event name is expected.
 */
package com.qualavia.analytic.model

enum class MilarexAnalyticsEvents(var type: String) {

    RIAL_DEPOSIT("r_deposit"),
    CRYPTO_DEPOSIT("crypto_deposit"),
    RIAL_WITHDRAW("r_withdraw"),
    CRYPTO_WITHDRAW("crypto_withdraw"),
    KYC("kyc"),
    DEPOSIT_ADDRESS_COPIED("deposit_address_copied"),
    RIAL_HISTORY("rial_history"),
    OPEN_COLLATERAL("open_collateral"),
    VERIFIED_COLLATERAL("verified_collateral");

    override fun toString(): String = type
}
