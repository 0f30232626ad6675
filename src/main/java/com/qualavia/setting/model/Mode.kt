package com.qualavia.setting.model

/**
 * Account mode, where toString returns the lowercase value such as "virtual" rather than the
 * constant name.
 */
enum class Mode(var type: String) {
    VIRTUAL("virtual"),
    REAL("real");
    override fun toString(): String = type
}
