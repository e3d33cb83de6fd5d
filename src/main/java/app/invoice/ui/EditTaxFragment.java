/*
 * Shows five tax name and amount pairs for an invoice and writes edits back into an InvoiceDetail
 * object. onViewCreated builds a ScreenValidator for this layout and binds its fields. onResume
 * copies the detail's values into the text fields, and onPause copies them back, turning amounts
 * into doubles through parseAmount and recording the validator's verdict in valid. The
 * InvoiceDetail passed to the constructor is updated in place, so its holder sees the edits once
 * the fragment pauses. Call order matters: onPause reads the view and validator that onViewCreated
 * set up.
 */
package app.invoice.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import org.gardeto.smb.invoice.R;

import app.invoice.dao.InvoiceDetail;
import app.validation.ScreenValidator;

public final class EditTaxFragment extends Fragment {
    /**
     * Assigned in onViewCreated, so onPause needs the view to have been created first.
     */
    public ScreenValidator validationHelper;
    /**
     * Set only by the two-argument constructor and written field by field in onPause.
     */
    public InvoiceDetail invoiceDetails;
    /**
     * Starts as the caller's value and is replaced by the validator's result on every pause.
     */
    public boolean valid;

    /**
     * Used by the fragment manager when it restores this tab with its sheet, which then closes.
     */
    public EditTaxFragment() {
        super();
    }

    /**
     * Stores the caller's InvoiceDetail reference itself, so later writes land in that same
     * object.
     */
    public EditTaxFragment(InvoiceDetail invoiceDetails,boolean valid) {
        super();
        this.invoiceDetails = invoiceDetails;
        this.valid = valid;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_edit_tax,container,false);
        return view;
    }

    // Copies the entered tax names and amounts back into the invoice details.
    @Override
    public void onPause() {
        super.onPause();
        // Read from the validator before any field is parsed.
        valid = validationHelper.getAllValid();
        // Amount fields go through parseAmount, so blank or malformed text stores 0 instead of
        // throwing; name fields are stored as typed.
        invoiceDetails.tax1Amount = parseAmount(String.valueOf(((AppCompatEditText) getView().findViewById(R.id.textTax1Amount)).getText()));
        invoiceDetails.tax1Name = String.valueOf(((AppCompatEditText) getView().findViewById(R.id.textTax1Name)).getText());
        invoiceDetails.tax2Amount = parseAmount(String.valueOf(((AppCompatEditText) getView().findViewById(R.id.textTax2Amount)).getText()));
        invoiceDetails.tax2Name = String.valueOf(((AppCompatEditText) getView().findViewById(R.id.textTax2Name)).getText());
        invoiceDetails.tax3Amount = parseAmount(String.valueOf(((AppCompatEditText) getView().findViewById(R.id.textTax3Amount)).getText()));
        invoiceDetails.tax3Name = String.valueOf(((AppCompatEditText) getView().findViewById(R.id.textTax3Name)).getText());
        invoiceDetails.tax4Amount = parseAmount(String.valueOf(((AppCompatEditText) getView().findViewById(R.id.textTax4Amount)).getText()));
        invoiceDetails.tax4Name = String.valueOf(((AppCompatEditText) getView().findViewById(R.id.textTax4Name)).getText());
        invoiceDetails.tax5Amount = parseAmount(String.valueOf(((AppCompatEditText) getView().findViewById(R.id.textTax5Amount)).getText()));
        invoiceDetails.tax5Name = String.valueOf(((AppCompatEditText) getView().findViewById(R.id.textTax5Name)).getText());
    }

    // Fills the fields from the invoice details.
    @Override
    public void onResume() {
        // String.valueOf on a double shows 0 as "0.0" and 12.5 as "12.5". Both parse back to the
        // same value in onPause, so an unedited round trip keeps every amount.
        super.onResume();
        ((AppCompatEditText) getView().findViewById(R.id.textTax1Amount)).setText(String.valueOf(invoiceDetails.tax1Amount));
        ((AppCompatEditText) getView().findViewById(R.id.textTax1Name)).setText(invoiceDetails.tax1Name);
        ((AppCompatEditText) getView().findViewById(R.id.textTax2Amount)).setText(String.valueOf(invoiceDetails.tax2Amount));
        ((AppCompatEditText) getView().findViewById(R.id.textTax2Name)).setText(invoiceDetails.tax2Name);
        ((AppCompatEditText) getView().findViewById(R.id.textTax3Amount)).setText(String.valueOf(invoiceDetails.tax3Amount));
        ((AppCompatEditText) getView().findViewById(R.id.textTax3Name)).setText(invoiceDetails.tax3Name);
        ((AppCompatEditText) getView().findViewById(R.id.textTax4Amount)).setText(String.valueOf(invoiceDetails.tax4Amount));
        ((AppCompatEditText) getView().findViewById(R.id.textTax4Name)).setText(invoiceDetails.tax4Name);
        ((AppCompatEditText) getView().findViewById(R.id.textTax5Amount)).setText(String.valueOf(invoiceDetails.tax5Amount));
        ((AppCompatEditText) getView().findViewById(R.id.textTax5Name)).setText(invoiceDetails.tax5Name);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Also kept in the field so onPause can read allValid later.
        ScreenValidator validationHelper = new ScreenValidator(this, "fragment_edit_tax");
        this.validationHelper = validationHelper;
        // Runs after the field assignment, so the validator is reachable from onPause once binding
        // has started.
        validationHelper.bindFields();
    }

    /**
     * Empty or non-numeric text counts as 0, e.g. "" and "." give 0 and "12.5" gives 12.5.
     */
    public final double parseAmount(String amount) {
        // Checked first because Double.parseDouble throws on an empty string. The catch below
        // would also give 0, so both paths agree.
        if (amount.length() > 0) {
            try {
                // Double.parseDouble ignores surrounding whitespace and also accepts forms such as
                // "1e3" (1000.0) or "NaN".
                return Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                // Text such as "abc" or "1,5" ends here and counts as 0.
                return 0;
            }
        }
        return 0;
    }
}
