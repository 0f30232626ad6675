package com.qualavia.invoker.model

/**
 * How often a price alert fires; the server receives it as an integer (InvokerApiHelperImp). No
 * caller names its values, so it carries the integer as given.
 */
@JvmInline
value class AlertFrequencyType(private val value: Int) {
    fun toInt(): Int = value
}
