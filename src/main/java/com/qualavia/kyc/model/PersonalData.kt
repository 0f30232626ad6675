/*
 * Moshi model of a person's identity fields, all strings, so the birth date stays unparsed text;
 * Serializable lets it travel inside InformationData.
 */
package com.qualavia.kyc.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class PersonalData(
    val birthDate: String,
    val fatherName: String,
    val firstName: String,
    val gender: String,
    val lastName: String,
    val mobileNumber: String,
    val nationalCode: String
) : Serializable
