/*
 * The body for a bargain subscription, carrying only a whole-number amount.
 */
package com.qualavia.saving.model

import java.io.Serializable

data class SubscribeWithBargainBody(
    val amount: Long
) : Serializable
