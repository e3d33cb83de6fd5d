/*
 * Last step of the customer chain for the invoice preview. It writes the customer's Communication
 * address into the shared invoiceJson, then stores the JSON as a string on the activity and
 * redraws the preview. A null address list does nothing, not even a redraw.
 */
package app.invoice.pdf;

import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.List;

import app.invoice.dao.AddressInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;

public final class CustomerAddressObserver implements Observer<List<AddressInfo>> {
    public final JSONObject invoiceJson;
    public final TemplateActivity activity;

    public CustomerAddressObserver(JSONObject invoiceJson, TemplateActivity activity) {
            this.invoiceJson = invoiceJson;
            this.activity = activity;
    }

    @Override
    public final void onChanged(List<AddressInfo> addresses) {
        try {
            JSONObject invoiceJson = this.invoiceJson;
            TemplateActivity activity = this.activity;

            if (addresses != null) {
                Log.d("GeneralHelper", "CustomerAddress");
                for (AddressInfo addressInfo : addresses) {
                    // If several addresses are Communication, the last one wins; if none is, the
                    // blank value set by CustomerObserver stays.
                    if ("Communication".equals(addressInfo.addressType)) {
                        // The <br/> tags break the address into lines in the HTML preview; a null
                        // field shows up as the word null through string concatenation.
                        invoiceJson.put("customerAddress",
                                addressInfo.street1 + ", " + addressInfo.street2 + ", " + addressInfo.street3
                                + "<br/>" + addressInfo.city + ", " + addressInfo.state + ", " + addressInfo.town
                                + "<br/>" + addressInfo.country + "\n" + addressInfo.zipCode + "<br/>" + addressInfo.locationReference + "<br/>");
                    }
                }
                // The activity gets a snapshot string, so later changes to invoiceJson need
                // another toString to reach the preview.
                String jSONObject = invoiceJson.toString();
                activity.invoiceObject = jSONObject;
                activity.updatePreview();
            }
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
