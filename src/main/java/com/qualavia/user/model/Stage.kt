/*
 * Groups the Step entries of one LoginFlow stage; the list is required and non-null.
 */
package com.qualavia.user.model

import com.qualavia.auth.model.Step
import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Stage(
    val steps: List<Step>
) : Serializable
