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
import app.invoice.validation.FragmentValidator;

import org.gardeto.smb.invoice.R;

/**
 * Edits unit price, total units and discount of the InvoiceDetail passed in, writing back to that
 * same object.
 */
public final class PriceDetailsFragment extends Fragment {

    public InvoiceDetail invoiceDetails;
    public boolean valid;
    public FragmentValidator validationHelper;

    /**
     * valid keeps the passed value until h0 replaces it with the validator's allValid.
     */
    public PriceDetailsFragment(InvoiceDetail invoiceDetails, boolean valid) {
        j.o.c.h_2.f(invoiceDetails, "invoiceDetails");
        this.valid = valid;
        this.invoiceDetails = invoiceDetails;
    }

    @Override
    public void h0() {
        H = true;
        Log.d("PriceFragment", String.valueOf(getValidationHelper().allValid));
        // Every field goes through parseOrZero, so an empty field is saved as 0.0 instead of
        // failing.
        valid = getValidationHelper().allValid;
        View unitPriceRoot = J;
        invoiceDetails.unitPrice = parseOrZero(String.valueOf(((AppCompatEditText) (unitPriceRoot == null ? null
                : unitPriceRoot.findViewById(R.id.textUnitPrice))).getText()));
        View totalUnitsRoot = J;
        invoiceDetails.totalUnits = parseOrZero(String.valueOf(((AppCompatEditText) (totalUnitsRoot == null ? null
                : totalUnitsRoot.findViewById(R.id.textTotalUnits))).getText()));
        View discountRoot = J;
        invoiceDetails.discountAmount = parseOrZero(String.valueOf(((AppCompatEditText) (discountRoot != null
                ? discountRoot.findViewById(R.id.textDiscountAmount) : null)).getText()));
    }

    @Override
    public void m0() {
        // Fields are filled with String.valueOf(double), so 12.5 shows as "12.5" and a whole 3
        // shows as "3.0".
        H = true;
        View unitPriceRoot = J;
        ((AppCompatEditText) (unitPriceRoot == null ? null : unitPriceRoot.findViewById(R.id.textUnitPrice)))
                .setText(String.valueOf(invoiceDetails.unitPrice));
        View totalUnitsRoot = J;
        ((AppCompatEditText) (totalUnitsRoot == null ? null : totalUnitsRoot.findViewById(R.id.textTotalUnits)))
                .setText(String.valueOf(invoiceDetails.totalUnits));
        View discountRoot = J;
        ((AppCompatEditText) (discountRoot == null ? null : discountRoot.findViewById(R.id.textDiscountAmount)))
                .setText(String.valueOf(invoiceDetails.discountAmount));
        View labelRoot = J;
        ((AppCompatTextView) (labelRoot != null ? labelRoot.findViewById(R.id.labelN0OfUnitPerSale) : null))
                .setText(x0().getString(R.string.total_units));
    }

    @Override
    public void q0(View view, Bundle savedInstanceState) {
        j.o.c.h_2.f(view, "view");
        Log.d("isValid ", valid + " onViewCreated");
        FragmentValidator validator = new FragmentValidator(this, "fragment_price_details");
        j.o.c.h_2.f(validator, "<set-?>");
        // validationHelper exists only from here on. Calling getValidationHelper before this
        // throws.
        validationHelper = validator;
        getValidationHelper().asyncCheck();
    }

    /**
     * Throws instead of returning null when q0 has not yet created the validator.
     */
    public final FragmentValidator getValidationHelper() {
        FragmentValidator validationHelper = this.validationHelper;
        if (validationHelper == null) {
            j.o.c.h_2.m("validationHelper");
            throw null;
        }
        return validationHelper;
    }

    // Empty input counts as zero
    public final double parseOrZero(String s) {
        // Whitespace-only or non-numeric text is not empty, so it still reaches parseDouble and
        // throws NumberFormatException. "12.5" gives 12.5.
        return s.length() > 0 ? Double.parseDouble(s) : 0.0;
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j.o.c.h_2.f(inflater, "inflater");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_price_details, container, false);
    }
}
