package ir.dorravo.referrer

/** Answers a referrer request: the store's referrer, or that none could be read. */
internal interface ReferrerCallback {
    fun success(data: ReferrerData)

    fun fail()
}
