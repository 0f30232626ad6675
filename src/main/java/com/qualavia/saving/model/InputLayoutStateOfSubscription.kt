/*
 * Validation outcomes for a subscription amount input field.
 */
package com.qualavia.saving.model

enum class InputLayoutStateOfSubscription {
    MIN_ERROR,
    MAX_ERROR,
    AVAILABLE_ERROR,
    NOT_ERROR,
    REMAIN_CAP_ERROR,
}
