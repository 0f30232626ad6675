package com.milarex.neobroker.utils.extensions

import app.graphics.RectFUtils

/**
 * An amount with grouping commas, as the collateral screens show amounts: 5000000 is "5,000,000".
 */
fun Number.formatAmount(): String = RectFUtils.formatNumber(toDouble())
