package app.metrix

/** The user the SDK's server knows this install as, from its last answer. */
class UserInfoHolder {
    var userId: String? = null

    fun update(userInfo: UserInfo?) {
        userInfo?.userId?.let { userId = it }
    }
}

class UserInfo(val userId: String?)

/** The app's id at the SDK's server, from the manifest's metrix_appId. */
class Authentication(val appId: String?)
