/*
 * Fills the edit customer screen from each CustomerInfo that the observed LiveData emits. A
 * non-null record is stored on the activity and its text fields are copied into their views. The
 * closure and incorporation dates are formatted in the device's time zone with
 * DateFormats.defaultPattern. The layout is then switched between its personal and professional
 * forms by business type. A null emission changes nothing.
 */
package app.customer.listeners;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import app.business.listeners.DateFormats;
import app.invoice.dao.CustomerInfo;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.text.StringsKt;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.EditCustomerProfileActivity;

public final class EditCustomerProfileObserver implements Observer {
    public final EditCustomerProfileActivity activity;

    public EditCustomerProfileObserver(EditCustomerProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object o) {
        final EditCustomerProfileActivity activity = this.activity;
        // The cast assumes the observed LiveData carries CustomerInfo values.
        final CustomerInfo customerInfo = (CustomerInfo)o;
        if (customerInfo != null) {
            // The record is kept on the activity, so the businessType rewritten further down
            // changes this same stored object.
            activity.customerInfo = customerInfo;
            ((AppCompatTextView)activity.findViewById(R.id.textCustomerBusinessName)).setText(customerInfo.businessName);
            ((AppCompatTextView)activity.findViewById(R.id.textIncorporationDate)).setText(String.valueOf(customerInfo.incorporationDate));
            ((AppCompatTextView)activity.findViewById(R.id.textKeyPersonalName)).setText(customerInfo.keyPersonalName);
            ((AppCompatTextView)activity.findViewById(R.id.textEmail)).setText(customerInfo.emailId);
            ((AppCompatTextView)activity.findViewById(R.id.textPhone)).setText(customerInfo.phone);
            ((AppCompatTextView)activity.findViewById(R.id.textMobile)).setText(customerInfo.mobile);
            ((AppCompatTextView)activity.findViewById(R.id.textWorkPhone)).setText(customerInfo.workPhone);
            ((AppCompatTextView)activity.findViewById(R.id.textFax)).setText(customerInfo.fax);
            ((AppCompatTextView)activity.findViewById(R.id.textCustomerStatus)).setText(customerInfo.customerStatus);
            ((AppCompatTextView)activity.findViewById(R.id.textCustomerScore)).setText(customerInfo.customerScore);
            // For the closure date, the Instant is moved into the system default zone, and its
            // local date-time is then formatted.
            final TextView textView = (AppCompatTextView)activity.findViewById(R.id.textClosureDate);
            final Instant closureDate = customerInfo.closureDate;
            final String defaultPattern = DateFormats.defaultPattern;
            LocalDateTime localDate2 = null;
            ZonedDateTime zonedDateTime;
            LocalDateTime localDate;
            if (closureDate != null && (zonedDateTime = closureDate.atZone(ZoneId.systemDefault())) != null) {
                localDate = zonedDateTime.toLocalDateTime();
            }
            else {
                localDate = null;
            }
            // DateTimeFormatter.format rejects a null temporal, so this step needs a non-null
            // closure date. For example, an Instant at midnight UTC shows the previous calendar
            // day on a device whose zone is behind UTC.
            final String formatted = DateTimeFormatter.ofPattern(defaultPattern).format(localDate);
            textView.setText(formatted);
            // This overwrites the raw Instant text written into the same view earlier with the
            // formatted date.
            final TextView textView3 = (AppCompatTextView)activity.findViewById(R.id.textIncorporationDate);
            final Instant incorporationDate = customerInfo.incorporationDate;
            final String defaultPattern2 = DateFormats.defaultPattern;
            // The conversion matches the closure date's. A null incorporation date leaves
            // localDate2 null, which the formatter below does not accept.
            if (incorporationDate != null) {
                final ZonedDateTime zonedDateTime4 = incorporationDate.atZone(ZoneId.systemDefault());
                if (zonedDateTime4 != null) {
                    localDate2 = zonedDateTime4.toLocalDateTime();
                }
            }
            final String formatted2 = DateTimeFormatter.ofPattern(defaultPattern2).format(localDate2);
            textView3.setText(formatted2);
            ((AppCompatTextView)activity.findViewById(R.id.textFirstName)).setText(customerInfo.firstName);
            ((AppCompatTextView)activity.findViewById(R.id.textLastName)).setText(customerInfo.lastName);
            ((AppCompatTextView)activity.findViewById(R.id.textMiddleName)).setText(customerInfo.middleInitial);
            ((AppCompatTextView)activity.findViewById(R.id.textCommonName)).setText(customerInfo.commonName);
            // labelView and labelRes are chosen in each branch, so a single setText call after the
            // branch fills the date label.
            TextView labelView;
            int labelRes;
            // The match is exact and case-sensitive because ignoreCase is false. Null, or any
            // other value such as "personal", falls to the professional branch.
            if (StringsKt.equals(customerInfo.businessType, "Personal", false)) {
                // Personal hides the key personal name row and labels the date as date of birth.
                customerInfo.businessType = "Personal";
                ((Group)activity.findViewById(R.id.personalNameGroup)).setVisibility(View.VISIBLE);
                ((RelativeLayout)activity.findViewById(R.id.relKeyPersonalName)).setVisibility(View.GONE);
                labelView = (AppCompatTextView)activity.findViewById(R.id.labelIncorporationDate);
                labelRes = R.string.date_of_birth;
            }
            else {
                ((Group)activity.findViewById(R.id.personalNameGroup)).setVisibility(View.GONE);
                // Professional hides the personal name group and shows the key personal name row.
                // The Personal branch shows personalNameGroup again.
                customerInfo.businessType = "Professional";
                ((RelativeLayout)activity.findViewById(R.id.relKeyPersonalName)).setVisibility(View.VISIBLE);
                // This branch rewrites businessType on the stored record, so null or "personal"
                // becomes "Professional" in memory. This observer does not save that change.
                labelView = (AppCompatTextView)activity.findViewById(R.id.labelIncorporationDate);
                labelRes = R.string.incorporation_date;
            }
            // The text is resolved from string resources, so it follows the device language.
            labelView.setText(activity.getString(labelRes));
        }
    }
}
