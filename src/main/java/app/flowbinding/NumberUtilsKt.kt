/*
 * Formats counts as compact text and converts dp to pixels using the system display density.
 */
package app.flowbinding

import android.content.res.Resources
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

/**
 * Rounds down, with one decimal for thousands and two for millions, and drops ".00": 1500 gives
 * 1.5K and 2,000,000 gives 2M. Exponents above millions are capped, so 2,000,000,000 gives 2000M.
 */
fun Int.formatCount(): String {

    if (this < 1000) return toString()

    val thousand = 1000.0
    val suffix = "KM"
    val exp = (ln(this.toDouble()) / ln(thousand)).toInt().coerceAtMost(suffix.length)

    val format = DecimalFormat(
        "#." + if (exp > 1) "00" else "#",
        DecimalFormatSymbols.getInstance(Locale.ENGLISH)
    ).apply {
        roundingMode = RoundingMode.DOWN
    }

    return (format.format(this / thousand.pow(exp.toDouble())) + suffix[(exp - 1).coerceAtMost(1)])
        .replace(".00", "")
}

fun Int.dpToPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int) = dp.dpToPx()
