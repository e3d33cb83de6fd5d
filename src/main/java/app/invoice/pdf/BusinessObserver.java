/*
 * Handles the business info for the invoice preview. It writes the business name, phone, email and
 * an optional logo URI into the shared invoiceJson, and blanks the address. It then watches that
 * business's addresses with a BusinessAddressObserver, which carries on filling the same JSON
 * object. JSONException is rethrown unchecked, because onChanged cannot declare it.
 */
package app.invoice.pdf;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Observer;

import java.io.File;
import java.util.Objects;

import app.invoice.dao.AddressViewModel;
import app.invoice.dao.Invoice;
import app.invoice.dao.OwnedBusinessInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;

public final class BusinessObserver implements Observer<OwnedBusinessInfo> {
    public final JSONObject invoiceJson;
    public final AddressViewModel addressInfo;
    public final TemplateActivity activity;
    public final Invoice settings;

    public BusinessObserver(JSONObject
                      invoiceJson, AddressViewModel addressInfo, Invoice settings, TemplateActivity activity) {
        this.invoiceJson = invoiceJson;
        this.addressInfo = addressInfo;
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    public final void onChanged(OwnedBusinessInfo business) {
        try {
            JSONObject invoiceJson = this.invoiceJson;
            AddressViewModel addressInfo2 = this.addressInfo;
            TemplateActivity activity = this.activity;
            Log.d("GeneralHelper", "Business");
            invoiceJson.put("businessName", business.businessName);
            invoiceJson.put("businessPhone", business.phone);
            invoiceJson.put("businessEmail", business.emailId);
            // A blank address is set until the address observer supplies one.
            invoiceJson.put("businessAddress", " ");
            // The logo key is written only when a path is set and the file exists on disk;
            // otherwise imgsrc is not added.
            if (business.companyLogo != null) {
                File logoFile = new File(business.companyLogo);
                if (logoFile.exists()) {
                    Uri uri = Uri.fromFile(
                            logoFile);
                    invoiceJson.put("imgsrc", uri);
                }
            }
            Integer businessId = this.settings.businessId;
            // A missing businessId throws NullPointerException after the fields above have already
            // been written.
            Objects.requireNonNull(businessId);
            // Each new business value registers one more address observation, tied to the
            // activity's lifecycle.
            addressInfo2.loadBusinessAddresses(businessId).observe(activity, new BusinessAddressObserver(invoiceJson, activity));
        } catch (JSONException e) {
            // sneakyThrow's return type lets this line end with throw; the JSONException itself is
            // what propagates.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
