/*
 * Serializable pair of message and status strings, both private and required.
 */
package com.qualavia.tetherland.model

import java.io.Serializable

data class TetherLandRegisterDto(
    private val message: String,
    private val status: String
) : Serializable
