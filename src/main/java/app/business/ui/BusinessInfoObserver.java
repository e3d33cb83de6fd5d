/*
 * Fills the edit business profile screen from each business record the observed data delivers.
 * onChanged casts the value to OwnedBusinessInfo and hands it to the activity first, so the edit
 * date picker and its listener later read and change that same object. It then binds the logo, the
 * text fields and a formatted date into the activity's views. Last, it shapes the layout by
 * business type: a personal record hides the key person row and relabels the date as date of
 * birth, while every other record hides the personal name group and keeps the incorporation date
 * label.
 */
package app.business.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import app.business.listeners.DateFormats;
import app.business.listeners.UiHelper;
import app.invoice.dao.OwnedBusinessInfo;

import androidx.lifecycle.Observer;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.EditBusinessProfileActivity;

public final class BusinessInfoObserver implements Observer {

    /**
     * Screen whose views are filled; it also keeps the record through setOwnedBusinessInfo.
     */
    public final EditBusinessProfileActivity activity;

    public BusinessInfoObserver(EditBusinessProfileActivity activity){
            super();
            this.activity = activity;
    }
    @Override
    public final void onChanged(Object value) {
        OwnedBusinessInfo info = (OwnedBusinessInfo)value;
        // A null value leaves every view and the activity's stored record as they were.
        if (info != null ) {
            OwnedBusinessInfo it = info;
            // Done before any view is touched, so getOwnedBusinessInfo on the activity returns
            // this record to EditDatePickerClickListener and EditIncorporationDatePickedListener.
            activity.setOwnedBusinessInfo(it);
            UiHelper uiHelper = new UiHelper(activity.getBaseContext());
            String imgLogo = it.companyLogo;
            String textBusName = it.businessName;
            ImageView imgLogoView = (ImageView)activity.findViewById(R.id.img_logo);
            TextView imgLogoAlt = (TextView)activity.findViewById(R.id.img_logo_alternative);
            // The helper gets the logo path, the business name and both target views; how it
            // chooses between the image and the text view is decided inside UiHelper.
            uiHelper.bindBusinessLogo(imgLogo, textBusName, imgLogoView, imgLogoAlt);
            ((AppCompatTextView)activity.findViewById(R.id.textBusinessName)).setText(it.businessName);
            ((AppCompatTextView)activity.findViewById(R.id.textIncorporationDate)).setText(String.valueOf(it.incorporationDate));
            ((AppCompatTextView)activity.findViewById(R.id.textKeyPersonalName)).setText(it.keyPersonalName);
            ((AppCompatTextView)activity.findViewById(R.id.textEmail)).setText(it.emailId);
            ((AppCompatTextView)activity.findViewById(R.id.textPhone)).setText(it.phone);
            ((AppCompatTextView)activity.findViewById(R.id.textMobile)).setText(it.mobile);
            ((AppCompatTextView)activity.findViewById(R.id.textWorkPhone)).setText(it.workPhone);
            ((AppCompatTextView)activity.findViewById(R.id.textFax)).setText(it.fax);
            // The date is turned into wall-clock time in the device's default zone, so the shown
            // day follows local time: 2020-01-01T23:30Z in a UTC+2 zone becomes 2020-01-02 01:30
            // and is formatted as January 2.
            Instant incorporationDate = it.incorporationDate;
            String pattern = DateFormats.defaultPattern;
            LocalDateTime localDate = null;
            // With no stored date, localDate stays null and the date view gets an empty string,
            // replacing the raw text set above.
            if (incorporationDate != null) {
                ZonedDateTime zonedDate = incorporationDate.atZone(ZoneId.systemDefault());
                if (zonedDate != null) {
                    localDate = zonedDate.toLocalDateTime();
                }
            }
            // a business saved without a date has nothing to format
            String formattedDate = localDate == null ? "" : DateTimeFormatter.ofPattern(pattern).format(localDate);
            ((AppCompatTextView)activity.findViewById(R.id.textIncorporationDate)).setText(formattedDate);
            ((AppCompatTextView)activity.findViewById(R.id.textFirstName)).setText(it.firstName);
            ((AppCompatTextView)activity.findViewById(R.id.textLastName)).setText(it.lastName);
            ((AppCompatTextView)activity.findViewById(R.id.textMiddleName)).setText(it.middleInitial);
            ((AppCompatTextView)activity.findViewById(R.id.textCommonName)).setText(it.commonName);
            // The literal is on the left, so a null businessType is safe here; the match is exact
            // and case-sensitive.
            if ("Personal".equals(it.businessType)) {
                it.businessType = "Personal";
                ((RelativeLayout)activity.findViewById(R.id.relKeyPersonalName)).setVisibility(View.GONE);
                ((TextView)activity.findViewById(R.id.labelIncorporationDate)).setText(activity.getString(R.string.date_of_birth));
            } else {
                ((Group)activity.findViewById(R.id.personalNameGroup)).setVisibility(View.GONE);
                // Any type other than exactly "Personal", null included, is written back as
                // "Professional" on the shared record, so the edit date picker's title check sees
                // a normalized value.
                it.businessType = "Professional";
                ((TextView)activity.findViewById(R.id.labelIncorporationDate)).setText(activity.getString(R.string.incorporation_date));
            }

        }
    }

}
