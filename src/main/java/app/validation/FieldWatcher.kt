package app.validation

import android.widget.TextView
import io.reactivex.rxjava3.functions.Function
import org.gardeto.smb.invoice.validation.FieldDictionary

/**
 * Checks one field against its dictionary entry each time its text changes.
 */
class FieldWatcher(
    private val validator: ScreenValidator,
    private val edit: TextView,
    private val fieldDictionary: FieldDictionary
) : Function<CharSequence, Boolean> {
    override fun apply(text: CharSequence): Boolean = validator.validate(edit, fieldDictionary)
}
