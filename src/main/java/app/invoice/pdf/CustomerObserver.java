/*
 * Handles the customer info for the invoice preview. It writes the billed-to name, phone and email
 * into the shared invoiceJson and blanks the address. It then watches that customer's addresses
 * with a CustomerAddressObserver, which fills the address and refreshes the preview. JSONException
 * is rethrown unchecked, because onChanged cannot declare it.
 */
package app.invoice.pdf;

import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.Objects;

import app.invoice.dao.AddressViewModel;
import app.invoice.dao.CustomerInfo;
import app.invoice.dao.Invoice;

import org.json.JSONException;
import org.json.JSONObject;
import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;

public final class CustomerObserver implements Observer<CustomerInfo> {
    public final JSONObject invoiceJson;
    public final AddressViewModel addressInfo;
    public final TemplateActivity activity;
    public final Invoice settings;

    public CustomerObserver(
            JSONObject invoiceJson,
            AddressViewModel addressInfo,
            Invoice settings,
            TemplateActivity activity) {
            this.invoiceJson = invoiceJson;
            this.addressInfo = addressInfo;
            this.settings = settings;
            this.activity = activity;
    }

    @Override
    public final void onChanged(CustomerInfo info) {
        try {
            JSONObject invoiceJson = this.invoiceJson;
            AddressViewModel addressInfoModel = this.addressInfo;
            TemplateActivity activity = this.activity;
            Log.d("GeneralHelper", "Customer");
            // Only the literal text "null" counts as no business name: with businessName "null"
            // and keyPersonalName "Ana", billedTo becomes "Ana".
            invoiceJson.put("billedTo", "null".equals(info.businessName) ? info.keyPersonalName : info.businessName);
            invoiceJson.put("customerPhone", info.phone);
            invoiceJson.put("customerEmail", info.emailId);
            // A blank address is set until the address observer writes the Communication address.
            invoiceJson.put("customerAddress", " ");
            Integer customerId = this.settings.customerId;
            // A missing customerId throws NullPointerException after the customer fields have
            // already been written.
            Objects.requireNonNull(customerId);
            // Each new customer value registers one more address observation, tied to the
            // activity's lifecycle.
            addressInfoModel.loadCustomerAddresses(customerId).observe(activity, new CustomerAddressObserver(invoiceJson, activity));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
