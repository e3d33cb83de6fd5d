package app.validation

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener
import java.text.DecimalFormatSymbols
import java.util.Locale

class MoneyKeyListener: DigitsKeyListener
{
    var maxDecimalPlaces = 2
    // Amounts are written with String.valueOf and read with Double.parseDouble, so the field keeps
    // a dot. The default locale's separator, such as a comma, is accepted and typed as a dot.
    val decimalSeparator = '.'
    private val localeSeparator = DecimalFormatSymbols.getInstance().decimalSeparator

    companion object
    {
        fun create(locale: Locale): MoneyKeyListener
        {
            // The Locale constructor of DigitsKeyListener exists only from API 26; older devices
            // use the default locale.
            return if (Build.VERSION.SDK_INT >= 26)
                MoneyKeyListener(locale)
            else
                MoneyKeyListener()
        }
    }

    // No sign allowed, decimal point allowed.
    private constructor(locale: Locale): super(locale, false, true)

    private constructor() : super(false, true)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        if (localeSeparator != decimalSeparator && source.subSequence(start, end).contains(localeSeparator)) {
            val dotted = source.subSequence(start, end).toString().replace(localeSeparator, decimalSeparator)
            return filter(dotted, 0, dotted.length, dest, dstart, dend)
        }

        // Null means the input was accepted unchanged; otherwise the filtered characters replace
        // the source below.
        var justDigits: CharSequence? = super.filter(source, start, end, dest, dstart, dend)

        @Suppress("NAME_SHADOWING")
        var source = source
        @Suppress("NAME_SHADOWING")
        var start = start
        @Suppress("NAME_SHADOWING")
        var end = end
        if (justDigits != null) {
            source = justDigits
            start = 0
            end = justDigits.length
        }

        val sourceLength = end - start
        if (sourceLength == 0)
            return source

        val destLength = dest.length

        // A separator before the cursor: the digits after it must stay within the allowed decimal places
        for (i in 0 until dstart) {
            if (dest[i] == decimalSeparator) {
                // Counts every digit after the existing separator plus the insertion. With "12.3"
                // and two places, one more digit gives 4-3+1=2 and passes; a second is rejected. A
                // second separator is always rejected.
                return if (destLength - (i + 1) + sourceLength <= maxDecimalPlaces && source[0] != decimalSeparator)
                    SpannableStringBuilder(source, start, end)
                else
                    ""
            }
        }

        // A separator in the inserted text: the digits behind it must fit as well
        for (i in start until end) {
            if (source[i] == decimalSeparator) {
                // Pasting ".456" at the end of "123" gives 4-1+0=3, so it is rejected with two
                // places.
                if (end - (i + 1) + (destLength - dend) > maxDecimalPlaces)
                    return ""
                break
            }
        }

        return SpannableStringBuilder(source, start, end)
    }

    override fun getAcceptedChars(): CharArray {
        return ("0123456789$decimalSeparator").toCharArray()
    }


}
