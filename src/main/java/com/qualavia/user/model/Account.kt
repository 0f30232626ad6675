package com.qualavia.user.model

/** One linked account as sent by UserApiHelperImp.editAccount: the account value and its type. */
data class Account(val value: String, val type: String)
