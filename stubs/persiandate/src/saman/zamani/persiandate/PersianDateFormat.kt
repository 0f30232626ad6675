// A stand-in for saman.zamani.persiandate, because the package is not served by any registry.
// It holds only the members this app calls: the pattern letters Y, m, d, H, i, s.
package saman.zamani.persiandate

class PersianDateFormat(private val pattern: String) {
    fun format(date: PersianDate): String = buildString {
        for (c in pattern) {
            when (c) {
                'Y' -> append(date.shYear)
                'm' -> append(pad(date.shMonth))
                'd' -> append(pad(date.shDay))
                'H' -> append(pad(date.hour))
                'i' -> append(pad(date.minute))
                's' -> append(pad(date.second))
                else -> append(c)
            }
        }
    }

    private fun pad(value: Int) = if (value < 10) "0$value" else value.toString()
}
