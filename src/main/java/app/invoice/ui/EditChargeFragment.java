/*
 * Charge tab of the item editing sheet, holding five name and amount pairs. onResume copies the
 * pairs from the shared InvoiceDetail into the text fields. onPause reads the fields back into
 * that same object and records whether the validator accepts the screen. Because the pager resumes
 * only its current tab, this round trip runs each time the user enters or leaves the tab.
 */
package app.invoice.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.invoice.dao.InvoiceDetail;
import app.validation.ScreenValidator;
import org.gardeto.smb.invoice.R;

public final class EditChargeFragment extends Fragment {

    /**
     * The same object is given to the price and tax tabs, so their edits and this tab's writes
     * land in one working copy.
     */
    public InvoiceDetail invoiceDetails;
    /**
     * Starts as the value passed in and is replaced by the validator's verdict on every pause.
     */
    public boolean isValid;
    /**
     * Created in onViewCreated, so onPause depends on the view having been built first.
     */
    public ScreenValidator validationHelper;

    /**
     * Used by the fragment manager when it restores this tab with its sheet, which then closes.
     */
    public EditChargeFragment() {
        super();
    }

    public EditChargeFragment(final InvoiceDetail invoiceDetails,
                              boolean isValid) {
        super();
        this.invoiceDetails=invoiceDetails;
        this.isValid = isValid;
    }
    /**
     * Writes every charge field back into invoiceDetails whenever the tab stops being current or
     * the sheet closes. The view is still present at this point. An amount field left empty, or
     * holding text that is not a number, is stored as 0.0.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Validity is captured but does not gate the writes below, so invalid text is still
        // stored, with amounts coerced by parseAmount.
        isValid = validationHelper.getAllValid();
        // For example, " 12.50 " is stored as 12.5 and "abc" as 0.0.
        invoiceDetails.charge1Amount = parseAmount(String.valueOf(((AppCompatEditText)getView()
                .findViewById(R.id.textCharge1Amount)).getText()));
        invoiceDetails.charge1Name=String.valueOf(((AppCompatEditText)getView().findViewById(R.id.textCharge1Name)).getText());
        invoiceDetails.charge2Amount = parseAmount(String.valueOf(((AppCompatEditText)getView()
                .findViewById(R.id.textCharge2Amount)).getText()));
        invoiceDetails.charge2Name=String.valueOf(((AppCompatEditText)getView().findViewById(R.id.textCharge2Name)).getText());
        invoiceDetails.charge3Amount = parseAmount(String.valueOf(((AppCompatEditText)getView()
                .findViewById(R.id.textCharge3Amount)).getText()));
        invoiceDetails.charge3Name=String.valueOf(((AppCompatEditText)getView().findViewById(R.id.textCharge3Name)).getText());
        invoiceDetails.charge4Amount = parseAmount(String.valueOf(((AppCompatEditText)getView()
                .findViewById(R.id.textCharge4Amount)).getText()));
        invoiceDetails.charge4Name=String.valueOf(((AppCompatEditText)getView().findViewById(R.id.textCharge4Name)).getText());
        invoiceDetails.charge5Amount = parseAmount(String.valueOf(((AppCompatEditText)getView()
                .findViewById(R.id.textCharge5Amount)).getText()));
        invoiceDetails.charge5Name=String.valueOf(((AppCompatEditText)getView().findViewById(R.id.textCharge5Name)).getText());
    }

    @Override
    public void onResume() {
        // Amounts are shown through String.valueOf, so a stored 0.0 reappears as "0.0" and 12.5 as
        // "12.5".
        super.onResume();
        ((AppCompatEditText)getView().findViewById(R.id.textCharge1Name)).setText(invoiceDetails.charge1Name);
        ((AppCompatEditText)getView().findViewById(R.id.textCharge1Amount)).setText
                (String.valueOf(invoiceDetails.charge1Amount));
        ((AppCompatEditText)getView().findViewById(R.id.textCharge2Name)).setText(invoiceDetails.charge2Name);
        ((AppCompatEditText)getView().findViewById(R.id.textCharge2Amount)).setText
                (String.valueOf(invoiceDetails.charge2Amount));
        ((AppCompatEditText)getView().findViewById(R.id.textCharge3Name)).setText(invoiceDetails.charge3Name);
        ((AppCompatEditText)getView().findViewById(R.id.textCharge3Amount)).setText
                (String.valueOf(invoiceDetails.charge3Amount));
        ((AppCompatEditText)getView().findViewById(R.id.textCharge4Name)).setText(invoiceDetails.charge4Name);
        ((AppCompatEditText)getView().findViewById(R.id.textCharge4Amount)).setText
                (String.valueOf(invoiceDetails.charge4Amount));
        ((AppCompatEditText)getView().findViewById(R.id.textCharge5Name)).setText(invoiceDetails.charge5Name);
        ((AppCompatEditText)getView().findViewById(R.id.textCharge5Amount)).setText
                (String.valueOf(invoiceDetails.charge5Amount));
    }

    /**
     * An empty or blank string, or non-numeric text, gives 0.0.
     */
    public final double parseAmount(String value) {
        // Trimming first lets a whitespace-only string take the early return instead of reaching
        // parseDouble.
        final String trimmed = value.trim();
        if (trimmed.length() == 0) {
            return 0.00;
        }
        try {
            // parseDouble also accepts forms such as "1e2", giving 100.0, and "NaN".
            return Double.parseDouble(trimmed);
        } catch (NumberFormatException e) {
            return 0.00;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false for attachToRoot leaves attaching to the pager, which owns the container.
        View layout = layoutInflater.inflate(R.layout.fragment_edit_charge, viewGroup, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The validator is bound to this fragment and a layout key, and bindFields needs the
        // inflated view, so it cannot run any earlier.
        this.validationHelper = new ScreenValidator(this,"fragment_edit_charge");
        validationHelper.bindFields();
    }
}
