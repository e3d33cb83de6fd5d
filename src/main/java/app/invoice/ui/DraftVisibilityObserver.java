/*
 * Shows the create-from-draft text and its icon once the observed invoice list holds at least one
 * entry.
 */
package app.invoice.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.List;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickCustomerActivity;

public final class  DraftVisibilityObserver implements Observer {
    public final CreateInvoicePickCustomerActivity activity;

    @Override
    public final void onChanged(Object data) {
        CreateInvoicePickCustomerActivity activity = this.activity;
        List invoices = (List)data;
        // Offer to start from a draft when drafts exist
        if (!invoices.isEmpty()) {
            TextView createFromDraft = activity.findViewById(R.id.createFromDraft);
            createFromDraft.setVisibility(View.VISIBLE);
            ImageView draftIcon = activity.findViewById(R.id.imageView);
            draftIcon.setVisibility(View.VISIBLE);
        }

    }

    public DraftVisibilityObserver(CreateInvoicePickCustomerActivity activity){
        this.activity = activity;
    }

}
