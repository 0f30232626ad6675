/*
 * Maps a saved card's number to a bank, either by its card-number prefix or by the bank code
 * inside an IBAN-style number, and turns that bank into a logo URL or a localized name. Four
 * private getters do the lookups, each gated by a catalog check and then a fixed table, and the
 * public URL properties and name functions only wrap their results. Every value is recomputed from
 * number on each access, so nothing is cached and no call order is needed. Both lookup pairs read
 * the same number field, and which pair applies depends on the form that number holds.
 */
package com.qualavia.bcclient.model

import android.content.Context
import com.qualavia.bcclient.R
import com.qualavia.common.DefaultIfNull
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.text.MessageFormat
import app.banking.BankCatalog
import app.banking.CardBankCatalog

/**
 * Moshi generates the JSON adapter for this class at compile time, and Serializable lets instances
 * go through Java serialization.
 */
@JsonClass(generateAdapter = true)
@DefaultIfNull
data class TetherLandCard(
    val id: Long,
    val number: String,
    val status: String? = null,
    val type: String? = null
) : Serializable {
    // Bank is identified by the first six digits of a card number
    private val bankCDNStringWithCardNumber: String?
        get() = when {
            // The length check keeps substring from throwing on short numbers, and a prefix must
            // be both in BankCatalog.codes and in this table to give a slug; for example
            // 6037991234567890 yields "603799" and so "melli", while a catalog prefix missing
            // below yields null.
            number.length >= 6 && BankCatalog.codes.contains(number.substring(0, 6)) -> when (number.substring(
                0,
                6
            )) {
                "610433" -> "mellat"
                "627353" -> "tejarat"
                "585983" -> "tejarat"
                "589210" -> "sepah"
                "627961" -> "sanatmadan"
                "502229" -> "pasargad"
                "603799" -> "melli"
                "589463" -> "refah"
                "627760" -> "postbank"
                "502908" -> "tosehe"
                "502806" -> "shahr"
                "603770" -> "keshavarsi"
                "628023" -> "maskan"
                "627412" -> "eghtesad"
                "622106" -> "parsian"
                "639370" -> "mehreqtesad"
                "504172" -> "resalat"
                "636214" -> "ayandeh"
                "502938" -> "day"
                "627488" -> "karafarin"
                "621986" -> "saman"
                "639599" -> "ghavamin"
                "627381" -> "ansar"
                "639346" -> "sina"
                "603769" -> "saderat"
                else -> null
            }
            else -> null
        }

    // Bank is identified by the three-digit bank code at positions 2..4 of an IBAN
    private val bankCDNStringWithIbanNumber: String?
        get() = when {
            // At least five characters are needed so substring(2, 5) is in range; for a number
            // starting "xx017" the code is "017", which maps to "melli", and codes missing from
            // CardBankCatalog.prefixes or from this table give null.
            number.length >= 5 && CardBankCatalog.prefixes.contains(number.substring(2, 5)) -> when (number.substring(
                2,
                5
            )) {
                "011" -> "sanatmadan"
                "012" -> "mellat"
                "013" -> "refah"
                "014" -> "maskan"
                "015" -> "sepah"
                "016" -> "keshavarsi"
                "017" -> "melli"
                "018" -> "tejarat"
                "019" -> "saderat"
                "021" -> "postbank"
                "051" -> "tosehe"
                "062" -> "ayandeh"
                "070" -> "resalat"
                "061" -> "shahr"
                "066" -> "day"
                "059" -> "sina"
                "079" -> "mehreqtesad"
                "052" -> "ghavamin"
                "063" -> "ansar"
                "053" -> "karafarin"
                "054" -> "parsian"
                "055" -> "eghtesad"
                "056" -> "saman"
                "057" -> "pasargad"
                else -> null
            }
            else -> null
        }

    /**
     * Uses the same prefixes as the card slug table but returns string resource IDs, so both
     * tables must change together when a bank is added; "627353" and "585983" both resolve to the
     * tejarat name.
     */
    private val bankNameResourceWithCardNumber: Int?
        get() = when {
            number.length >= 6 && BankCatalog.codes.contains(number.substring(0, 6)) -> when (number.substring(
                0,
                6
            )) {
                "610433" -> R.string.mellat
                "627353" -> R.string.tejarat
                "585983" -> R.string.tejarat
                "589210" -> R.string.sepah
                "627961" -> R.string.sanatmadan
                "502229" -> R.string.pasargad
                "603799" -> R.string.melli
                "589463" -> R.string.refah
                "627760" -> R.string.postbank
                "502908" -> R.string.tosehe
                "502806" -> R.string.shahr
                "603770" -> R.string.keshavarsi
                "628023" -> R.string.maskan
                "627412" -> R.string.eghtesad
                "622106" -> R.string.parsian
                "639370" -> R.string.mehreqtesad
                "504172" -> R.string.resalat
                "636214" -> R.string.ayandeh
                "502938" -> R.string.day
                "627488" -> R.string.karafarin
                "621986" -> R.string.saman
                "639599" -> R.string.ghavamin
                "627381" -> R.string.ansar
                "639346" -> R.string.sina
                "603769" -> R.string.saderat
                else -> null
            }
            else -> null
        }

    /**
     * Holds the same code-to-bank pairs as the IBAN slug table, in a different order, and returns
     * string resource IDs instead of slugs.
     */
    private val bankNameResourceWithIbanNumber: Int?
        get() = when {
            number.length >= 5 && CardBankCatalog.prefixes.contains(number.substring(2, 5)) -> when (number.substring(
                2,
                5
            )) {
                "011" -> R.string.sanatmadan
                "012" -> R.string.mellat
                "013" -> R.string.refah
                "014" -> R.string.maskan
                "015" -> R.string.sepah
                "016" -> R.string.keshavarsi
                "017" -> R.string.melli
                "018" -> R.string.tejarat
                "019" -> R.string.saderat
                "021" -> R.string.postbank
                "051" -> R.string.tosehe
                "062" -> R.string.ayandeh
                "070" -> R.string.resalat
                "061" -> R.string.shahr
                "066" -> R.string.day
                "063" -> R.string.ansar
                "059" -> R.string.sina
                "079" -> R.string.mehreqtesad
                "052" -> R.string.ghavamin
                "053" -> R.string.karafarin
                "054" -> R.string.parsian
                "055" -> R.string.eghtesad
                "056" -> R.string.saman
                "057" -> R.string.pasargad
                else -> null
            }
            else -> null
        }

    /**
     * Null whenever no slug is found; otherwise MessageFormat puts the fixed host prefix at {0}
     * and the slug at {1}, so slug "mellat" ends in "static/images/bank-icons/mellat.png".
     */
    val bankLogoURLWithCardNumber: String?
        get() = bankCDNStringWithCardNumber?.let {
            MessageFormat.format(
                "{0}static/images/bank-icons/{1}.png",
                "https://content.bankassets.example/",
                bankCDNStringWithCardNumber
            )
        }

    /**
     * Uses the same URL pattern, fed by the IBAN code lookup, so it is null for numbers that fail
     * the IBAN-position check.
     */
    val bankLogoURLWithIbanNumber: String?
        get() = bankCDNStringWithIbanNumber?.let {
            MessageFormat.format(
                "{0}static/images/bank-icons/{1}.png",
                "https://content.bankassets.example/",
                bankCDNStringWithIbanNumber
            )
        }

    /**
     * The getter is evaluated again inside let, and because number is immutable it returns the
     * same non-null ID there; getString resolves the name through the caller's Context resources
     * and their locale.
     */
    fun getBankNameWithCardNumber(context: Context): String? =
        bankNameResourceWithCardNumber?.let {
            context.getString(
                bankNameResourceWithCardNumber!!
            )
        }

    /**
     * Returns null when the IBAN code is unknown, and like the card variant it runs the resource
     * getter twice per call.
     */
    fun getBankNameWithIbanNumber(context: Context): String? =
        bankNameResourceWithIbanNumber?.let {
            context.getString(
                bankNameResourceWithIbanNumber!!
            )
        }
}
