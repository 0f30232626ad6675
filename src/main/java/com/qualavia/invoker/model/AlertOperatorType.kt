/*
 * Alert comparison operators whose toString yields the wire value "gt" or "lt".
 */
package com.qualavia.invoker.model

enum class AlertOperatorType(var type: String) {
    GT("gt"), LT("lt");

    override fun toString() = type

}
