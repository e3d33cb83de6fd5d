/*
 * Switches the customer form between Personal and Professional when the radio group changes. It
 * writes businessType to businessInfo, relabels the date field as date of birth or incorporation
 * date, and hides or shows the key personal name row. It also adds or removes the person-name page
 * at index 2 of the ViewAnimator, together with the third step dot. The child-count checks make a
 * repeated choice of the same type a no-op, with three pages as the base layout.
 */
package app.customer.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatTextView;

import app.validation.ScreenValidator;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.customer.CreateCustomerProfileActivity;

public final class ProfileTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final CreateCustomerProfileActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        CreateCustomerProfileActivity activity = this.activity;
        // The group's current checked id is read instead of checkedId. Any id other than
        // radioPersonal is treated as Professional, including -1 when the check is cleared.
        if (group.getCheckedRadioButtonId() == R.id.radioPersonal) {
            activity.businessInfo.businessType = "Personal";
            ((AppCompatTextView) activity.findViewById(R.id.labelIncorporationDate))
                    .setText(activity.getString(R.string.date_of_birth));
            ((RelativeLayout) activity.findViewById(R.id.relKeyPersonalName)).setVisibility(View.GONE);
            // Personal profiles get an extra page for the person's name
            if (((ViewAnimator) activity.findViewById(R.id.viewAnimator)).getChildCount() == 3) {
                // The page is inflated without a parent, so its root layout attributes are ignored
                // and addView supplies default params.
                View view = activity.getLayoutInflater().inflate(R.layout.fragment_person_name, null);
                ((ViewAnimator) activity.findViewById(R.id.viewAnimator)).addView(view, 2);
                // The validator is created only when the page is freshly inserted, so each added
                // person-name page gets its field bindings once.
                new ScreenValidator(activity, "fragment_person_name").bindFields();
                ((ImageView) activity.findViewById(R.id.dot3)).setVisibility(View.VISIBLE);
            }
        } else {
            activity.businessInfo.businessType = "Professional";
            ((AppCompatTextView) activity.findViewById(R.id.labelIncorporationDate))
                    .setText(activity.getString(R.string.incorporation_date));
            ((RelativeLayout) activity.findViewById(R.id.relKeyPersonalName)).setVisibility(View.VISIBLE);
            // Four children means the person-name page sits at index 2. Removing it restores the
            // three-page layout.
            if (((ViewAnimator) activity.findViewById(R.id.viewAnimator)).getChildCount() == 4) {
                ((ViewAnimator) activity.findViewById(R.id.viewAnimator)).removeViewAt(2);
                ((ImageView) activity.findViewById(R.id.dot3)).setVisibility(View.GONE);
            }
        }
    }

    public ProfileTypeChangeListener(CreateCustomerProfileActivity activity) {
        this.activity = activity;
    }
}
