/*
 * Rating trigger keys, where toString gives the stored key string rather than the constant name.
 */
package com.qualavia.setting.const_

enum class RatingFields(var type : String) {
    SUCCESSFULLY_LOGIN("rating_successfully_login"),
    DEPOSIT("rating_deposit"),
    TRADE("rating_trade");

    override fun toString(): String = type
}
