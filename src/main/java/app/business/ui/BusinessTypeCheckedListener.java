/*
 * Reacts to the personal or professional radio choice on the create profile screen by setting the
 * business type on the activity's record, the date label and the wizard pages. The ViewAnimator
 * holds two pages for a professional business and three for a personal one, with the person name
 * page at index 1. The child count decides whether that page is added or removed, so checking the
 * same choice twice changes nothing. The second step dot is shown or hidden together with that
 * page.
 */
package app.business.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatTextView;

import app.validation.ScreenValidator;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;

public final class BusinessTypeCheckedListener implements
        RadioGroup.OnCheckedChangeListener {

    public final CreateBusinessProfileActivity activity;

    public BusinessTypeCheckedListener(CreateBusinessProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // The group's current selection is read instead of checkedId; any button other than
            // radioPersonal counts as professional.
            if (radioGroup.getCheckedRadioButtonId() == R.id.radioPersonal) {
                activity.businessInfo.businessType = "Personal";
                ((AppCompatTextView) activity.findViewById(R.id.labelIncorporationDate)).setText(activity.getString(R.string.date_of_birth));
                RelativeLayout relKeyPerson = activity.findViewById(R.id.relKeyPersonalName);
                // The key person row may be absent from the current layout, so it is null-checked
                // in both branches.
                if( relKeyPerson != null ) {
                    relKeyPerson.setVisibility(View.GONE);
                }
                // add the person name page if it is not there yet
                if(  ((ViewAnimator)activity.findViewById(R.id.viewAnimator)).getChildCount() == 2){
                    // Inflated without a parent; the ViewAnimator becomes its parent through
                    // addView at index 1.
                    View fragmentPersonalName = activity.getLayoutInflater().inflate(R.layout.fragment_person_name, null);
                    ((ViewAnimator)activity.findViewById(R.id.viewAnimator)).addView(fragmentPersonalName,1);
                    // Each insertion inflates a new page, so its fields are bound again for that
                    // new page.
                    ScreenValidator validator = new ScreenValidator(activity, "fragment_person_name");
                    validator.bindFields();
                    ((ImageView)activity.findViewById(R.id.dot2)).setVisibility(View.VISIBLE);
                }
            } else {
                activity.businessInfo.businessType = "Professional";
                ((AppCompatTextView) activity.findViewById(R.id.labelIncorporationDate)).setText(activity.getString(R.string.incorporation_date));
                RelativeLayout relKeyPerson = activity.findViewById(R.id.relKeyPersonalName);
                if( relKeyPerson != null ) {
                    relKeyPerson.setVisibility(View.VISIBLE);
                }
                // drop the person name page again
                if(  ((ViewAnimator)activity.findViewById(R.id.viewAnimator)).getChildCount() == 3){
                    ((ViewAnimator)activity.findViewById(R.id.viewAnimator)).removeViewAt(1);
                    ((ImageView)activity.findViewById(R.id.dot2)).setVisibility(View.GONE);
                }
            }

    }

}
