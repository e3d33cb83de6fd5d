package app.business.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import java.util.List;

import app.invoice.dao.AddressInfo;
import app.util.text.TextBuilders;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.ShareBusinessCardActivity;

/**
 * Fills the business card address text from the emitted address list.
 */
public final class ShareAddressObserver implements Observer {
    public final ShareBusinessCardActivity activity;

    public ShareAddressObserver(ShareBusinessCardActivity shareBusinessCardActivity) {
        this.activity = shareBusinessCardActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppCompatActivity appCompatActivity = this.activity;
        List<AddressInfo> list = (List) obj;
        int defaultValue = ShareBusinessCardActivity.DEFAULT_VALUE;
        // A null list leaves the address text and its visibility untouched.
        if (list != null) {
            for (AddressInfo addressInfo : list) {
                // Every entry that passes this check against "Communication" overwrites the text,
                // so with several matches the last one wins. With no match, the view keeps its
                // earlier text and visibility.
                if (j.s.h_2.a(addressInfo.name, "Communication", false, 2)) {
                    ((AppCompatTextView) appCompatActivity.findViewById(R.id.textAddress))
                            .setText(TextBuilders.newBuilder(" \n ").append((Object) addressInfo.invoiceId).append(", ")
                            .append((Object) addressInfo.businessName).append(", ").append((Object) addressInfo.firstName)
                            .append('\n').append((Object) addressInfo.keyPersonalName).append(", ")
                            .append((Object) addressInfo.country).append(", ").append((Object) addressInfo.zipCode)
                            .append('\n').append((Object) addressInfo.logo).append('\n')
                            .append((Object) addressInfo.description).append('\n')
                            .append((Object) addressInfo.status).append('\n')
                            .toString());
                    ((AppCompatTextView) appCompatActivity.findViewById(R.id.textAddress)).setVisibility(0);
                }
            }
        }
    }
}
