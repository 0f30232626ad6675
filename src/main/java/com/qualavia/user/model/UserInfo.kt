/*
 * Combines a User, a Profile and a Plan into one immutable, Java-serializable value.
 */
package com.qualavia.user.model

import com.qualavia.common.DefaultIfNull
import com.qualavia.common.model.user.Plan
import com.qualavia.common.model.user.Profile
import com.qualavia.common.model.user.User
import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * The generated adapter asks Moshi for adapters for User, Profile and Plan.
 */
@JsonClass(generateAdapter = true)
@DefaultIfNull
data class UserInfo (
        val user: User,
        val profile: Profile,
        val plan: Plan
) : Serializable
