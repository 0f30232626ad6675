/*
 * Serializable holder of one private Double balance, with no default.
 */
package com.qualavia.tetherland.model

import java.io.Serializable

data class TetherLandUserInfoDto(
    private val balance: Double
) : Serializable
