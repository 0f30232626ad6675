package ir.dorravo.network

import app.metrix.UserInfo

/** The SDK server's answer to a parcel. */
class ResponseModel(val userInfo: UserInfo? = null)
