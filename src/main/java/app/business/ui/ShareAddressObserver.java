/*
 * LiveData observer for a business's addresses on ShareBusinessCardActivity. It looks for
 * addresses whose type is exactly "Communication", formats each one as a block of several lines
 * and shows it in textAddress.
 */
package app.business.ui;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.text.StringsKt;

import app.invoice.dao.AddressInfo;
import app.util.text.TextBuilders;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.ShareBusinessCardActivity;

public final class ShareAddressObserver implements Observer {
    public final ShareBusinessCardActivity activity;

    public ShareAddressObserver(ShareBusinessCardActivity shareBusinessCardActivity) {
        this.activity = shareBusinessCardActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppCompatActivity appCompatActivity = this.activity;
        List<AddressInfo> list = (List) obj;
        // A null list is ignored, and the address view stays unchanged.
        if (list != null) {
            for (AddressInfo addressInfo : list) {
                // The match is case-sensitive (ignoreCase is false). If several addresses match,
                // each overwrites the text, so the last one wins; if none match, the view's text
                // and visibility are not touched. The text starts with a blank line, then streets
                // 1 to 3 joined by commas, then city, state and town, then country, zip code and
                // location reference, each on its own line.
                if (StringsKt.equals(addressInfo.addressType, "Communication", false)) {
                    ((AppCompatTextView) appCompatActivity.findViewById(R.id.textAddress))
                            .setText(TextBuilders.newBuilder(" \n ").append((Object) addressInfo.street1).append(", ")
                            .append((Object) addressInfo.street2).append(", ").append((Object) addressInfo.street3)
                            .append('\n').append((Object) addressInfo.city).append(", ")
                            .append((Object) addressInfo.state).append(", ").append((Object) addressInfo.town)
                            .append('\n').append((Object) addressInfo.country).append('\n')
                            .append((Object) addressInfo.zipCode).append('\n')
                            .append((Object) addressInfo.locationReference).append('\n')
                            .toString());
                    ((AppCompatTextView) appCompatActivity.findViewById(R.id.textAddress)).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
