package app.business.listeners

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.HashMap
import java.util.Locale

/**
 * Maps ISO 4217 codes to the symbol placed in front of formatted amounts. Several codes share a
 * symbol, for example "$".
 */
object CurrencyUtils {
    private val symbols: MutableMap<String, String>
    /**
     * Each access creates a new formatter. CurrencyFormatter holds no state, so instances are
     * interchangeable.
     */
    val formatter: CurrencyFormatter
        get() = CurrencyFormatter()

    /**
     * A code absent from this map is formatted with no symbol. formatCurrency reads the map only
     * after getCurrency accepts the code, so an entry whose code java.util.Currency rejects is
     * never used.
     */
    init {
        symbols = HashMap()
        symbols.put("MGA", "Ar") // Malagasy Ariary
        symbols.put("MVR", ".\u0783") // Maldive Rufiyaa
        symbols.put("MRU", "UM") // Mauritanian Ouguiya
        symbols.put("VES", "Bs.") // Sovereign Bolivar
        symbols.put("VUV", "Vt") // Vanuatu Vatu
        symbols.put("MWK", "MK") // Kwacha
        symbols.put("CVE", "$") // Cape Verdean Escudo
        symbols.put("ALL", "L") // Lek
        symbols.put("USD", "$") // US Dollar
        symbols.put("AFN", "\u060b") // Afghani
        symbols.put("ARS", "$") // Argentine Peso
        symbols.put("AWG", "\u0192") // Aruban Guilder
        symbols.put("AUD", "$") // Australian Dollar
        symbols.put("AZN", "\u20bc") // Azerbaijanian Manat
        symbols.put("BSD", "$") // Bahamian Dollar
        symbols.put("BBD", "$") // Barbados Dollar
        symbols.put("BYR", "p.") // Belarussian Ruble
        symbols.put("EUR", "\u20ac") // Euro
        symbols.put("BZD", "$") // Belize Dollar
        symbols.put("BMD", "$") // Bermudian Dollar (customarily known as Bermuda Dollar)
        symbols.put("BOB", "Bs.") // Boliviano
        symbols.put("BAM", "KM") // Convertible Marks
        symbols.put("BWP", "P") // Pula
        symbols.put("BGN", "\u043b\u0432") // Bulgarian Lev
        symbols.put("BRL", "R$") // Brazilian Real
        symbols.put("GBP", "\u00a3") // Pound Sterling
        symbols.put("BND", "$") // Brunei Dollar
        symbols.put("KHR", "\u17db") // Riel
        symbols.put("CAD", "$") // Canadian Dollar
        symbols.put("KYD", "$") // Cayman Islands Dollar
        symbols.put("CLP", "$") // Chilean Peso
        symbols.put("CNY", "\u00a5") // Yuan Renminbi
        symbols.put("COP", "$") // Colombian Peso
        symbols.put("CRC", "\u20a1") // Costa Rican Colon
        symbols.put("HRK", "kn") // Croatian Kuna
        symbols.put("CUP", "\u20b1") // Cuban Peso
        symbols.put("CZK", "K\u010d") // Czech Koruna
        symbols.put("DKK", "kr") // Danish Krone
        symbols.put("DOP", "$") // Dominican Peso
        symbols.put("XCD", "$") // East Caribbean Dollar
        symbols.put("EGP", "\u00a3") // Egyptian Pound
        symbols.put("SVC", "$") // El Salvador Colon
        symbols.put("FKP", "\u00a3") // Falkland Islands Pound
        symbols.put("FJD", "$") // Fiji Dollar
        symbols.put("GHC", "\u00a2") // Cedi
        symbols.put("GIP", "\u00a3") // Gibraltar Pound
        symbols.put("GTQ", "Q") // Quetzal
        symbols.put("GGP", "\u00a3") // Guernsey Pound
        symbols.put("GYD", "$") // Guyana Dollar
        symbols.put("HNL", "L") // Lempira
        symbols.put("HKD", "$") // Hong Kong Dollar
        symbols.put("HUF", "Ft") // Forint
        symbols.put("ISK", "kr") // Iceland Krona
        symbols.put("INR", "\u20b9") // Indian Rupee
        symbols.put("IDR", "Rp") // Rupiah
        symbols.put("IRR", "\ufdfc") // Iranian Rial
        symbols.put("IMP", "\u00a3") // Isle of Man Pound
        symbols.put("ILS", "\u20aa") // New Israeli Sheqel
        symbols.put("JMD", "$") // Jamaican Dollar
        symbols.put("JPY", "\u00a5") // Yen
        symbols.put("JEP", "\u00a3") // Jersey Pound
        symbols.put("KZT", "\u20b8") // Tenge
        symbols.put("KPW", "\u20a9") // North Korean Won
        symbols.put("KRW", "\u20a9") // Won
        symbols.put("KGS", "c") // Som
        symbols.put("LAK", "\u20ad") // Kip
        symbols.put("LVL", "Ls") // Latvian Lats
        symbols.put("LBP", "\u0644.\u0644") // Lebanese Pound
        symbols.put("LRD", "$") // Liberian Dollar
        symbols.put("CHF", "Fr.") // Swiss Franc
        symbols.put("LTL", "Lt") // Lithuanian Litas
        symbols.put("MKD", "\u0434\u0435\u043d") // Denar
        symbols.put("MYR", "RM") // Malaysian Ringgit
        symbols.put("MUR", "\u20a8") // Mauritius Rupee
        symbols.put("MXN", "$") // Mexican Peso
        symbols.put("MNT", "\u20ae") // Tugrik
        symbols.put("MZN", "MT") // Metical
        symbols.put("NAD", "$") // Namibia Dollar
        symbols.put("NPR", "\u0930\u0942") // Nepalese Rupee
        symbols.put("ANG", "\u0192") // Netherlands Antilles Guilder
        symbols.put("NZD", "$") // New Zealand Dollar
        symbols.put("NIO", "C$") // Cordoba Oro
        symbols.put("NGN", "\u20a6") // Naira
        symbols.put("NOK", "kr") // Norwegian Krone
        symbols.put("OMR", "\ufdfc") // Rial Omani
        symbols.put("PKR", "\u20a8") // Pakistan Rupee
        symbols.put("PAB", "B/.") // Balboa
        symbols.put("PYG", "\u20b2") // Guarani
        symbols.put("PEN", "S/.") // Sol
        symbols.put("PHP", "\u20b1") // Philippine Peso
        symbols.put("PLN", "z\u0142") // Zloty
        symbols.put("QAR", "\ufdfc") // Qatari Rial
        symbols.put("RON", "lei") // New Leu
        symbols.put("RUB", "\u20bd") // Russian Ruble
        symbols.put("SHP", "\u00a3") // Saint Helena Pound
        symbols.put("SAR", "\ufdfc") // Saudi Riyal
        symbols.put("RSD", "\u0414\u0438\u043d.") // Serbian Dinar
        symbols.put("SCR", "\u20a8") // Seychelles Rupee
        symbols.put("SGD", "$") // Singapore Dollar
        symbols.put("SBD", "$") // Solomon Islands Dollar
        symbols.put("SOS", "Sh") // Somali Shilling
        symbols.put("ZAR", "R") // Rand
        symbols.put("LKR", "\u20a8") // Sri Lanka Rupee
        symbols.put("SEK", "kr") // Swedish Krona
        symbols.put("SRD", "$") // Surinam Dollar
        symbols.put("SYP", "\u00a3") // Syrian Pound
        symbols.put("TWD", "$") // New Taiwan Dollar
        symbols.put("THB", "\u0e3f") // Baht
        symbols.put("TTD", "$") // Trinidad Dollar
        symbols.put("TRY", "\u20ba") // Turkish Lira
        symbols.put("TRL", "\u00a3") // Turkish Lira
        symbols.put("TVD", "$") // Tuvalu Dollar
        symbols.put("UAH", "\u20b4") // Hryvnia
        symbols.put("UYU", "\$U") // Peso Uruguayo
        symbols.put("UZS", "so\'m") // UZ Sum
        symbols.put("VEF", "Bs") // Bolivar Fuerte
        symbols.put("VND", "\u20ab") // Dong
        symbols.put("YER", "\ufdfc") // Yemeni Rial
        symbols.put("ZWD", "Z$") // Zimbabwe Dollar
        symbols.put("ZMW", "Zk") // Zambian Kwacha
        symbols.put("ZWB", "$") // Zimbabwe Bonds
        symbols.put("DZD", "\u062f.\u062c") // Dinar (Algeria)
        symbols.put("AOA", "Kz") // Kwanza
        symbols.put("AMD", "\u058f") // Armenian Dram
        symbols.put("BHD", ".\u062f.\u0628") // Bahraini Dinar
        symbols.put("BDT", "\u09f3") // Taka
        symbols.put("BYN", "Br") // Belarussian Ruble
        symbols.put("XOF", "Fr") // CFA Franc BCEAO
        symbols.put("BTN", "Nu.") // Ngultrum
        symbols.put("BIF", "Fr") // Burundi Franc
        symbols.put("XAF", "Fr") // CFA Franc BEAC
        symbols.put("GNF", "Fr") // Guinea Franc
        symbols.put("KMF", "Fr") // Comoro Franc
        symbols.put("CDF", "Fr") // Congolese Franc
        symbols.put("DJF", "Fr") // Djibouti Franc
        symbols.put("RWF", "Fr") // Rwanda Franc
        symbols.put("ERN", "Nfk") // Nakfa
        symbols.put("SZL", "L") // Lilangeni
        symbols.put("ETB", "Br") // Ethiopian Birr
        symbols.put("XPF", "\u20a3") // CFP Franc
        symbols.put("GMD", "D") // Dalasi
        symbols.put("GEL", "\u20be") // Lari
        symbols.put("GHS", "\u20b5") // Ghana Cedi
        symbols.put("HTD", "G") // Gourde
        symbols.put("IQD", "\u0639.\u062f") // Iraqi Dinar
        symbols.put("JOD", "\u062f.\u0627") // Jordanian Dinar
        symbols.put("KES", "Sh") // Kenyan Shilling
        symbols.put("KID", "$") // Kiribati Dollar
        symbols.put("KWD", "\u062f.\u0643") // Kuwaiti Dinar
        symbols.put("LSL", "L") // Loti
        symbols.put("LYD", "\u0644.\u062f") // Libyan Dinar
        symbols.put("MOP", "P") // Pataca
        symbols.put("MDL", "L") // Moldovan Leu
        symbols.put("MAD", "\u062f.\u0645.") // Moroccan Dirham
        symbols.put("MMK", "Ks") // Kyat
        symbols.put("PGK", "K") // Kina
        symbols.put("WST", "T") // Samoan Tala
        symbols.put("STN", "Db") // Dobra
        symbols.put("SLL", "Le") // Leone
        symbols.put("SLS", "Sl") // Somaliland Shilling
        symbols.put("SSP", "\u00a3") // South Sudanese Pound
        symbols.put("SDG", "\u062c.\u0633.") // Sudanese Pound
        symbols.put("TJS", "SM") // Somoni
        symbols.put("TZS", "Sh") // Tanzanian Shilling
        symbols.put("TOP", "T$") // Pa\'anga
        symbols.put("PRB", "p.") // Transnistrian Ruble
        symbols.put("TND", "\u062f.\u062a") // Tunisian Dinar
        symbols.put("TMT", "m") // Turkmenistan New Manat
        symbols.put("UGX", "Sh") // Uganda Shilling
        symbols.put("AED", "\u062f.\u0625") // UAE Dirham
    }

    class CurrencyFormatter {
        /**
         * Only the text before the first space is used as the code, so "USD US Dollar" formats as
         * USD. The code must be valid, or getFractionDigits throws IllegalArgumentException.
         */
        fun formatCurrency(amount: Double, currencyCode: String): String {
            val currencyCodeSplit = currencyCode
                .split(" ").toTypedArray()
            val fractionDigits = getFractionDigits(currencyCodeSplit[0])
            // Grouping and the decimal separator follow the device locale. The digit count is
            // fixed to the currency's default. In an English locale, 1234.5 USD gives "$1,234.50".
            // DecimalFormat rounds HALF_EVEN here, unlike roundAmount.
            val format = NumberFormat.getNumberInstance(Locale.getDefault())
            (format as DecimalFormat).maximumFractionDigits = fractionDigits
            format.minimumFractionDigits = fractionDigits
            val currency: String
            currency = try {
                // A missing symbol yields just the bare number.
                symbols[currencyCodeSplit[0]] ?: ""
            } catch (e: Exception) {
                ""
            }
            // The symbol is always prefixed with no space, whatever the locale would place.
            return currency + format.format(amount)
        }

        /**
         * Currency.getInstance throws IllegalArgumentException for an unknown code and
         * NullPointerException for null. ConfirmButtonListener relies on the
         * IllegalArgumentException.
         */
        fun getCurrency(currencyCode: String?): Currency {
            if (!Currency.getAvailableCurrencies().contains(Currency.getInstance(currencyCode))) {
                throw IllegalArgumentException("Invalid Currency code")
            }
            return Currency.getInstance(currencyCode)
        }

        /**
         * Pseudo-currencies return -1, which roundAmount treats like 0.
         */
        fun getFractionDigits(currencyCode: String): Int {
            val currency = getCurrency(currencyCode)
            return currency.defaultFractionDigits
        }

        /**
         * Rounds stepwise, first to 3 places and then one place at a time down to the currency's
         * digits. Each step rounds half-up, so results can differ from a single rounding. With 2
         * digits, 1.2449 becomes 1.245 and then 1.25, not 1.24. With 0 digits, 2.4449 becomes
         * 2.445, 2.45, 2.5 and then 3.
         */
        fun roundAmount(amount: Double, currencyCode: String): Double {
            val returnAmount: String
            returnAmount = when (getFractionDigits(currencyCode)) {
                3 -> String.format(Locale.US, "%.3f", amount)
                2 -> String.format(Locale.US, "%.2f", String.format(Locale.US, "%.3f", amount).toDouble())
                    .toString()
                1 -> String.format(Locale.US, "%.1f", String.format(Locale.US, "%.2f", String.format(Locale.US, "%.3f", amount).toDouble()).toDouble())
                    .toString()
                else -> String.format(
                    Locale.US,
                    "%.0f",
                    String.format(Locale.US, "%.1f", String.format(Locale.US, "%.2f", String.format(Locale.US, "%.3f", amount).toDouble()).toDouble())
                        .toDouble()
                )
            }
            return returnAmount.toDouble()
        }
    }
}
