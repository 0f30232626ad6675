/*
 * Serializable holder of one private state string, required at construction.
 */
package com.qualavia.tetherland.model

import java.io.Serializable

data class ThirdPartyStatus(
    private val state: String,
) : Serializable
