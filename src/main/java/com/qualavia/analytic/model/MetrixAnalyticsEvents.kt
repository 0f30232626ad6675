package com.qualavia.analytic.model

/**
 * Each constant carries a short token that toString returns; several names match
 * MilarexAnalyticsEvents, but the tokens differ, so the enums aren't interchangeable.
 */
enum class MetrixAnalyticsEvents(var type: String) {

    SIGNUP_SUCCESS("iziuq"),
    LOGIN_SUCCESS("tfgcd"),
    SUBMIT_ORDER("ysppw"),
    WITHDRAW_SUCCESS("kqmfe"),
    RECEIVE_REFERRAL_LINK("xsktp"),
    MOBILE_VERIFICATION("vlsvq"),
    RECEIVE_DEPOSIT_ADDRESS("qxxjt"),
    START_CHATTING("niygl"),
    CANCEL_ORDER("cviug"),
    SUBMIT_CONVERT_ORDER("eqmzq"),
    TETHERLAND_ACTIVE_TETHERLAND("tvpev"),
    TETHERLAND_SEND_OTP("hubat"),
    TETHERLAND_ABOUT("fafng"),
    TETHERLAND_HAVE_ACCOUNT("khlqk"),
    TETHERLAND_REGISTER("keapb"),
    TETHERLAND_CONVERT_ALL("axtoa"),
    TETHERLAND_CONFIRM_CONVERT_ALL("dcrud"),
    TETHERLAND_CONVERT("hgqbb"),
    TETHERLAND_CONFIRM_CONVERT("dhnyl"),
    TETHERLAND_DEPOSIT("rpvbx"),
    TETHERLAND_WITHDRAW("uybos"),
    KYC("ucxij"),
    RIAL_DEPOSIT("srgxd"),
    CRYPTO_DEPOSIT("ofodv"),
    RIAL_WITHDRAW("xshfa"),
    OPEN_COLLATERAL("jxavs"),
    VERIFIED_COLLATERAL("npekx");

    override fun toString(): String = type
}
