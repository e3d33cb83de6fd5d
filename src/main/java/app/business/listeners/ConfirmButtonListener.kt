/*
 * Handles the confirm tap of a BusinessProfileEditSheet, choosing a path by the sheet's
 * propertyName. For "currency", the first space-separated word of the typed text is checked as a
 * currency code, and the full text is saved to default shared preferences. For any other property,
 * the fragment's contextHelper validates the edit text. On success, either path passes the value
 * to the fragment's dataUpdateListener and dismisses the sheet.
 */
package app.business.listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.preference.PreferenceManager
import org.gardeto.smb.invoice.R

class ConfirmButtonListener(
    private val fragment: BusinessProfileEditSheet,
    private val inputMethodManager: InputMethodManager
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.propertyName == "currency") {
            val currencyEditText =
                fragment.view?.findViewById<AutoCompleteTextView>(R.id.currencyTextView)
            // Trimming drops every leading and trailing character at or below a space, which
            // includes control characters.
            val code = currencyEditText!!.text.toString().trim { it <= ' ' }
            try {
                // Only the code before the first space is checked: "USD US Dollar" checks "USD"
                // but saves "USD US Dollar". An unknown code throws IllegalArgumentException,
                // which the catch below handles.
                CurrencyUtils.formatter.getCurrency(code.split(BUSINESS_NAME_DELIMITER).toTypedArray()[0])
                val preferences = PreferenceManager.getDefaultSharedPreferences(
                    fragment.context
                )
                // commit() writes the preference synchronously, so it is stored before the
                // listener is told of the new value.
                preferences.edit()
                    .putString(
                        fragment.getString(R.string.preference_system_currency),
                        code
                    )
                    .commit()
                val listener = fragment.dataUpdateListener
                if (listener != null) {
                    listener.onDataUpdated(fragment.propertyName, code)
                }
                fragment.dismiss()
            } catch (e: IllegalArgumentException) {
                // On an invalid code the sheet stays open and shows the error both on the field
                // and as a toast.
                val error = "Select valid currency"
                fragment.view?.findViewById<AutoCompleteTextView>(R.id.currencyTextView)!!.error = error
                Toast.makeText(fragment.context, error, Toast.LENGTH_LONG).show()
            }
        } else {
            val validateField = fragment.contextHelper
                .validateField(fragment.view?.findViewById<TextView>(R.id.editText)!!, fragment.propertyName)
            // When validation fails, nothing is reported and the sheet stays open.
            if (validateField) {
                val listener = fragment.dataUpdateListener
                listener?.onDataUpdated(
                    fragment.propertyName,
                    fragment.view?.findViewById<EditText>(R.id.editText)!!.text.toString()
                )
                fragment.dismiss()
            }
        }
        // This runs after both branches, whatever their result, and toggles the soft keyboard with
        // SHOW_FORCED only when the input method manager is not active.
        if (!inputMethodManager.isActive) inputMethodManager.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0
        )
    }

    companion object {
        /**
         * Separates the currency code from the rest of the selected currency text.
         */
        private const val BUSINESS_NAME_DELIMITER = " "
    }

}
