/*
 * Fragment tab holding an invoice item's unit price, unit count and discount. onResume copies
 * those three values from its InvoiceDetail into the fields, and onPause parses the fields back
 * into it, so edits are held on that object across pause and resume. onViewCreated builds the
 * ScreenValidator that onPause later asks for the valid flag, so onPause needs onViewCreated to
 * have run first.
 */
package app.invoice.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.invoice.dao.InvoiceDetail;
import app.validation.ScreenValidator;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;

public final class PriceDetailsFragment extends Fragment {

    /**
     * The object edited in place; the no-argument constructor leaves it null.
     */
    public InvoiceDetail invoiceDetails;
    /**
     * Read by SaveTaxChargeListener as this tab's validity.
     */
    public boolean valid;
    public ScreenValidator validationHelper;

    /**
     * Used by the fragment manager when it restores this tab with its sheet, which then closes.
     */
    public PriceDetailsFragment() {
        super();
    }

    /**
     * valid keeps the passed value until onPause replaces it with the validator's allValid.
     */
    public PriceDetailsFragment(InvoiceDetail invoiceDetails, boolean valid) {
        Intrinsics.checkNotNullParameter(invoiceDetails, "invoiceDetails");
        this.valid = valid;
        this.invoiceDetails = invoiceDetails;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("PriceFragment", String.valueOf(getValidationHelper().getAllValid()));
        valid = getValidationHelper().getAllValid();
        View unitPriceRoot = getView();
        // String.valueOf turns a null Editable into the text "null", which parseOrZero maps to 0.0
        // like any other non-number.
        invoiceDetails.unitPrice = parseOrZero(String.valueOf(((AppCompatEditText) (unitPriceRoot == null ? null
                : unitPriceRoot.findViewById(R.id.textUnitPrice))).getText()));
        View totalUnitsRoot = getView();
        invoiceDetails.totalUnits = parseOrZero(String.valueOf(((AppCompatEditText) (totalUnitsRoot == null ? null
                : totalUnitsRoot.findViewById(R.id.textTotalUnits))).getText()));
        View discountRoot = getView();
        invoiceDetails.itemDiscountAmount = parseOrZero(String.valueOf(((AppCompatEditText) (discountRoot != null
                ? discountRoot.findViewById(R.id.textDiscountAmount) : null)).getText()));
    }

    /**
     * Runs when the fragment is shown again, overwriting whatever the fields held with the values
     * saved by the last onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        View unitPriceRoot = getView();
        ((AppCompatEditText) (unitPriceRoot == null ? null : unitPriceRoot.findViewById(R.id.textUnitPrice)))
                .setText(String.valueOf(invoiceDetails.unitPrice));
        View totalUnitsRoot = getView();
        ((AppCompatEditText) (totalUnitsRoot == null ? null : totalUnitsRoot.findViewById(R.id.textTotalUnits)))
                .setText(String.valueOf(invoiceDetails.totalUnits));
        View discountRoot = getView();
        ((AppCompatEditText) (discountRoot == null ? null : discountRoot.findViewById(R.id.textDiscountAmount)))
                .setText(String.valueOf(invoiceDetails.itemDiscountAmount));
        // The label text is set from the total_units string each time the tab resumes.
        View labelRoot = getView();
        ((AppCompatTextView) (labelRoot != null ? labelRoot.findViewById(R.id.labelN0OfUnitPerSale) : null))
                .setText(requireContext().getString(R.string.total_units));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("isValid ", valid + " onViewCreated");
        // A new validator is made each time the view is created, replacing the previous one, and
        // bindFields runs against it right away.
        ScreenValidator validator = new ScreenValidator(this, "fragment_price_details");
        Intrinsics.checkNotNullParameter(validator, "<set-?>");
        validationHelper = validator;
        getValidationHelper().bindFields();
    }

    /**
     * Throws instead of returning null when onViewCreated has not yet created the validator.
     */
    public final ScreenValidator getValidationHelper() {
        ScreenValidator validationHelper = this.validationHelper;
        if (validationHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("validationHelper");
            throw null;
        }
        return validationHelper;
    }

    // Empty input counts as zero
    public final double parseOrZero(String s) {
        // Whitespace-only or non-numeric text also counts as zero. "12.5" gives 12.5.
        try {
            // Double.parseDouble trims surrounding whitespace, so " 7 " gives 7.0; the length
            // check only skips parsing for the empty string.
            return s.length() > 0 ? Double.parseDouble(s) : 0.0;
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_price_details, container, false);
    }
}
