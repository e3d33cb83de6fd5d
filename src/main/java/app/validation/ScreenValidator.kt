/*
 * Drives form validation from two raw JSON resources: screen rules listing each screen's fields,
 * and per-field rules. The activity and fragment constructors load the named screen, then
 * bindFields turns each listed field's text changes into a validity flag. It combines these flags
 * into one all-valid stream that ScreenObserver receives. The context-only constructor loads field
 * rules only, so validateField works but bindFields would hit an uninitialised lateinit and throw.
 */
package app.validation

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.business.listeners.CurrencyUtils
import app.business.listeners.UiHelper
import com.google.gson.Gson
import com.jakewharton.rxbinding4.widget.textChanges
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.kotlin.combineLatest
import java.io.StringWriter
import java.util.regex.Pattern
import org.apache.commons.io.IOUtils
import org.gardeto.smb.invoice.R
import org.gardeto.smb.invoice.validation.FieldDictionary
import org.gardeto.smb.invoice.validation.ScreenDictionary

class ScreenValidator
{
    // Only one of activity and fragment is set; findViewByName uses whichever is non-null.
    private var activity: AppCompatActivity?= null
    private var fragment: Fragment?= null
    lateinit var context: Context
    lateinit var currentScreenDictionary: ScreenDictionary
    private lateinit var fieldDictionaries: Array<FieldDictionary>
    var allValid = false
    // One listener instance is shared as the input filter of every currency field.
    private lateinit var moneyValueFilter : MoneyKeyListener
    private val TAG = "VALIDATIONHELPER"


    constructor(activity: AppCompatActivity, layoutName: String)
    {
        this.activity = activity
        context = activity
        loadScreen(layoutName)
    }

    constructor(fragment: Fragment, layoutName: String)
    {
        this.fragment = fragment
        context = fragment.requireContext()
        loadScreen(layoutName)
    }
    constructor(context: Context)
    {
        this.context = context
        val gson        = Gson()
        val inputStream = context.resources.openRawResource(R.raw.field_dictionary)
        val writer      = StringWriter()
        inputStream.use { IOUtils.copy(it, writer, "UTF-8") }
        fieldDictionaries = gson.fromJson (writer.toString(), Array<FieldDictionary>::class.java)
        val locale = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.resources.configuration.locales[0]
            else @Suppress("DEPRECATION") context.resources.configuration.locale
        moneyValueFilter = MoneyKeyListener.create(locale)
        // Decimal places follow the system currency's fraction digits, for example 2 for a
        // currency with cents.
        moneyValueFilter.maxDecimalPlaces = CurrencyUtils.formatter.getFractionDigits(UiHelper(context).systemCurrency)
    }

    fun findViewByName(name : String?) : View?
    {
        val a = activity; val f = fragment
        if(a != null && name != null)
        {
            // getIdentifier returns 0 for an unknown name, and findViewById(0) yields null.
            val viewId = a.resources.getIdentifier(name, "id", a.packageName)
            val view = a.findViewById<View>(viewId)
            return view
        }
        else if(f != null && name != null)
        {
            // requireView throws until the fragment's view exists, so binding must happen after
            // the view is created.
            val v = f.requireView()
            val viewId = f.resources.getIdentifier(name, "id", f.requireActivity().packageName)
            val view = v.findViewById<View>(viewId)
            return view
        }
        return null
    }

    fun bindFields()
    {
        // The screen's enable field starts disabled, before any field has reported valid.
        findViewByName(currentScreenDictionary.enableField)?.isEnabled = false
        allValid = false
        val edits =
                currentScreenDictionary.fields.flatMap {

                    val fieldId = it
                    // Every dictionary with a matching name yields its own stream; a field with
                    // none adds no stream.
                    var dictionaries = fieldDictionaries.filter {
                        it.fieldName == fieldId
                    }

                    dictionaries.map {
                        // This throws if the view is missing or is not a TextView.
                        val edit = findViewByName(it.fieldName)!! as TextView
                        if(it.isNotMandatory) { edit.hint = context.getString(R.string.optional) }
                        if(it.isCurrency) edit.filters = arrayOf(moneyValueFilter)
                        val isMandatory = if(it.isNotMandatory) 0L else 1L

                        // mandatory fields skip the initial text emission
                        val source = edit.textChanges()

                        // textChanges emits the current text on subscribe. A mandatory field skips
                        // that emission, so it shows no error before the user types. Because
                        // combineLatest waits for every source, the combined flag does not emit
                        // until each mandatory field has changed once.
                        source.skip(isMandatory).map(FieldWatcher(this, edit, it))
                    }

                }.toList()


        val combineLatest = edits.combineLatest {
            Log.d(TAG, it.toString())
            // The latest flags are ANDed, for example [true, false, true] gives false.
            it.reduceRight { b, c -> b as Boolean && c as Boolean }
        }

        // Only changes in the combined flag reach ScreenObserver; repeats such as true then true
        // are dropped.
        combineLatest.distinctUntilChanged().subscribe(
                ScreenObserver(this)
        )
    }

    @Suppress("DEPRECATION")
    fun loadScreen(screenName: String)
    {
        val inputStream = context.resources.openRawResource(R.raw.screen_dictionary)
        val writer      = StringWriter()
        inputStream.use { IOUtils.copy(it, writer, "UTF-8") }
        val gson = Gson()
        val screenDictionaries = gson.fromJson (writer.toString(), Array<ScreenDictionary>::class.java)
        // first throws NoSuchElementException if no screen has this name.
        currentScreenDictionary = screenDictionaries.first { it.screenName == screenName }
        val inputStream2 = context.resources.openRawResource(R.raw.field_dictionary)
        val writer2      = StringWriter()
        inputStream2.use { IOUtils.copy(it, writer2, "UTF-8") }
        fieldDictionaries = gson.fromJson (writer2.toString(), Array<FieldDictionary>::class.java)
        val locale = if(Build.VERSION.SDK_INT >= 24)
            context.resources.configuration.locales[0]
            else context.resources.configuration.locale
        moneyValueFilter = MoneyKeyListener.create(locale)
        moneyValueFilter.maxDecimalPlaces = CurrencyUtils.formatter.getFractionDigits(UiHelper(context).systemCurrency)
    }

    fun validate(editText: TextView, fieldDictionary: FieldDictionary): Boolean
    {
        // The regex runs on the text after HTML parsing, and matches() needs the whole string to
        // match, so \d+ rejects "12a".
        if(fieldDictionary.regex != null)
        {
            val htmlString = editText.text.toString()
            val plainString = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY).toString()
                else @Suppress("DEPRECATION") Html.fromHtml(htmlString).toString()
            var pattern = Pattern.compile(fieldDictionary.regex)
            val matcher = pattern.matcher(plainString)
            if(! matcher.matches())
            {
                editText.error = fieldDictionary.errorTextRegex
                return false
            }
        }
        // Blank text skips all type checks and reaches the final return true; unknown types always
        // pass.
        when(fieldDictionary.type)
        {
            "string" ->
            {
                if(editText.text.toString().trim().isNotEmpty())
                {
                    // Lengths are measured on the untrimmed text, so with minLength 3, "ab" fails
                    // with errorTextMin.
                    if(
                            (fieldDictionary.minLength) != null &&
                            (fieldDictionary.minLength.toInt() > editText.text.length))
                    {
                        editText.error = fieldDictionary.errorTextMin
                        return false
                    }
                    if(
                            (fieldDictionary.maxLength) != null &&
                            (fieldDictionary.maxLength.toInt() < editText.text.length))
                    {
                        editText.error = fieldDictionary.errorTextMax
                        return false
                    }
                    return true
                }
            }
            "decimal" ->
            {
                if(editText.text.toString().trim().isNotEmpty())
                {
                    try
                    {
                        if(
                                (fieldDictionary.minValue) != null &&
                                (fieldDictionary.minValue.toDouble() > editText.text.toString().toDouble()))
                        {
                            editText.error = fieldDictionary.errorTextMin
                            return false
                        }
                        // The upper bound is exclusive: with maxValue 100, "100" fails and "99.99"
                        // passes.
                        if(
                                (fieldDictionary.maxValue) != null &&
                                (fieldDictionary.maxValue.toDouble() <= editText.text.toString().toDouble()))
                        {
                            editText.error = fieldDictionary.errorTextMax
                            return false
                        }
                        return true
                    }
                    catch(e: NumberFormatException)
                    {
                        // Unparsable text such as "1.2.3" reports the max error text.
                        editText.error = fieldDictionary.errorTextMax
                        return false
                    }

                }
            }
            "long" ->
            {
                if(editText.text.toString().trim().isNotEmpty())
                {
                    // toLongOrNull rejects fractions such as "12.5" and values beyond the Long
                    // range, using the max error text.
                    if(editText.text.toString().toLongOrNull() == null) { editText.error = fieldDictionary.errorTextMax; return false }
                    if(
                            (fieldDictionary.minValue) != null &&
                            (fieldDictionary.minValue.toLong() > editText.text.toString().toLong()))
                    {
                        editText.error = fieldDictionary.errorTextMin
                        return false
                    }
                    // As for decimals, a value equal to maxValue fails.
                    if(
                            (fieldDictionary.maxValue) != null &&
                            (fieldDictionary.maxValue.toLong() <= editText.text.toString().toLong()))
                    {
                        editText.error = fieldDictionary.errorTextMax
                        return false
                    }
                    return true
                }
            }
            else ->
            {
                return true
            }
        }
        return true
    }

    fun validateField(view: TextView, fieldName: String) : Boolean
    {
        // This throws NoSuchElementException when no dictionary carries this field name.
        var dictionary = fieldDictionaries.first {
            it.fieldName == fieldName
        }
        if(dictionary.isCurrency)
        {
            // Setting filters replaces every input filter already on the view with the money
            // listener.
            view.filters = arrayOf(moneyValueFilter)
        }
        return validate(view, dictionary)
    }
}
