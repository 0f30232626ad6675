package com.qualavia.saving.model

import java.io.Serializable

/**
 * The answer to a redemption; callers only pass it on.
 */
class ConfirmRedemption : Serializable
