/*
 * Settings of one coin network: deposit and withdrawal switches, fees, minimums, and address and
 * memo regex strings, parsed by a Moshi-generated adapter. Localized texts are lists of
 * MultiLanguageField entries, and each of the three getters picks one entry by exact language
 * match.
 */
package com.qualavia.exchange.model

import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable

@DefaultIfNull
@JsonClass(generateAdapter = true)
data class Network(
    val addressRegex: String,
    val coin: String,
    val depositDesc: List<MultiLanguageField>? = null,
    val depositEnable: Boolean,
    val isDefault: Boolean,
    val memoRegex: String,
    val name: String,
    val network: String,
    val specialTips: List<MultiLanguageField>? = null,
    val withdrawDesc: List<MultiLanguageField>? = null,
    val withdrawEnable: Boolean,
    val withdrawFee: Double,
    val withdrawMin: Double,
    val withdrawMemo: String? = null,
    val blockUrl: String? = null
) : Serializable {
    companion object {
        const val NONE = "none"
        const val OPTIONAL = "optional"
        const val REQUIRED = "required"
    }

    /**
     * Returns the text of the first tip whose lang equals language exactly. It returns null when
     * the list is missing or empty or nothing matches. For example, entries en:A and en:B with en
     * give A.
     */
    fun getSpecialTip(language: String): String? {
        specialTips?.let { tips ->
            if (tips.isNotEmpty()) {
                tips.forEach {
                    if (it.lang == language) {
                        return it.text
                    }
                }
            }
        }
        return null
    }

    /**
     * Uses the same first exact match over depositDesc, with no fallback to another language.
     */
    fun getDepositDesc(language: String): String? {
        depositDesc?.let { desc ->
            if (desc.isNotEmpty()) {
                desc.forEach {
                    if (it.lang == language) {
                        return it.text
                    }
                }
            }
        }
        return null
    }

    /**
     * Uses the same lookup over withdrawDesc, so a lang of en-US does not match en.
     */
    fun getWithdrawDesc(language: String): String? {
        withdrawDesc?.let { desc ->
            if (desc.isNotEmpty()) {
                desc.forEach {
                    if (it.lang == language) {
                        return it.text
                    }
                }
            }
        }
        return null
    }
}
