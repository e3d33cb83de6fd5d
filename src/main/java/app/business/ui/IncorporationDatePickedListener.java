package app.business.ui;

import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import app.business.listeners.DateFormats;
import app.util.text.TextBuilders;

import h.d.b.b.o.u;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;

/**
 * Takes the date picked on the create screen, stores it in businessInfo and shows it in the
 * default pattern.
 */
public final class IncorporationDatePickedListener implements u {

    public final CreateBusinessProfileActivity activity;

    public IncorporationDatePickedListener(CreateBusinessProfileActivity activity) {
            super();
            this.activity = activity;
    }

    @Override
    public final void a(Object it) {
            // The picked value must be a Long; any other type throws ClassCastException here.
            activity.businessInfo.incorporationDate =  TextBuilders.toInstant2((Long) it, "it", DateFormats.helper);
            Log.d(activity.logTag," Date " + activity.businessInfo.incorporationDate);
            ((AppCompatTextView) activity.findViewById(R.id.textIncorporationDate)).setText(DateFormats.helper.formatInstant(activity.businessInfo.incorporationDate, DateFormats.defaultPattern));
    }

}
