/*
 * Handles each new list of business addresses. The entry whose type is exactly "Communication" is
 * flattened into one HTML string with <br/> breaks and stored under businessAddress in the shared
 * invoice JSONObject. The whole invoice is then serialized into the activity's invoiceObject
 * string, and updatePreview runs. EmailInvoiceAction later parses that same string.
 */
package app.invoice.pdf;

import android.util.Log;

import androidx.lifecycle.Observer;

import kotlin.text.StringsKt;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;

import app.invoice.dao.AddressInfo;

/**
 * Observes the business addresses, writes the communication address into the invoice JSON
 * and refreshes the preview.
 */
public final class BusinessAddressObserver implements Observer {
    public final JSONObject invoice;
    public final TemplateActivity activity;

    public BusinessAddressObserver(JSONObject invoice, TemplateActivity activity) {
        this.invoice = invoice;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object o) {
        try {
            List<AddressInfo> addresses = (List<AddressInfo>) o;
            // A null list changes nothing, not even the preview.
            if (addresses != null) {
                Log.d("GeneralHelper", "BusinessAddress");
                for (AddressInfo add : addresses) {
                    // The match is case-sensitive, and a null type never matches. If several
                    // entries match, each put overwrites the one before it, so the last match in
                    // the list wins.
                    if (StringsKt.equals(add.addressType, "Communication", false)) {
                        // For street1 A, street2 B, street3 C, city D, town E, state F, country G,
                        // zip H and reference I, the result is A,<br/> B,<br/> C<br/>D,
                        // E,<br/>F<br/>G,H<br/>I<br/>.
                        StringBuilder sb = new StringBuilder();
                        sb.append(add.street1);
                        sb.append(",<br/> ");
                        sb.append(add.street2);
                        sb.append(",<br/> ");
                        sb.append(add.street3);
                        sb.append("<br/>");
                        sb.append(add.city);
                        sb.append(", ");
                        sb.append(add.town);
                        sb.append(",<br/>");
                        sb.append(add.state);
                        sb.append("<br/>");
                        sb.append(add.country);
                        sb.append(",");
                        sb.append(add.zipCode);
                        sb.append("<br/>");
                        sb.append(add.locationReference);
                        sb.append("<br/>");
                        invoice.put("businessAddress", sb.toString());
                    }
                }
                // This also runs when no entry matched, so the preview is redrawn with whatever
                // businessAddress the invoice already held.
                String invoiceJSON = invoice.toString();
                activity.invoiceObject = invoiceJSON;
                activity.updatePreview();
            }
        } catch (JSONException e) {
            // Rethrown unchanged, without wrapping
            throw sneakyThrow(e);
        }
    }

    /**
     * Returning RuntimeException lets callers write throw sneakyThrow(e), so the compiler sees the
     * catch block end. The cast to T is erased, so the checked exception escapes without being
     * declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
