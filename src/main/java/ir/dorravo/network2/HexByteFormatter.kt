/*
 * Formats one number as two uppercase hex digits plus a colon: 255 becomes byte -1 and prints
 * "FF:", 10 prints "0A:". A null or non-Number argument throws.
 */
package ir.dorravo.network2

internal object HexByteFormatter : (Any?) -> String {
    override fun invoke(it: Any?): String {
        return "%02X:".format((it as Number).toByte())
    }
}
