package com.qualavia.bcclient.model

/**
 * The type filter of the bank account list: cards or IBANs.
 */
enum class TetherLandCardFlag(val value: String) {
    CARDS("card"),
    IBANS("iban")
}
