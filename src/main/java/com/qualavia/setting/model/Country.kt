package com.qualavia.setting.model

import java.io.Serializable

/**
 * Serializable record of a country's label, code, calling code and icon string.
 */
data class Country(val label: String, val code: String, val callingCode : String, val icon : String) : Serializable
