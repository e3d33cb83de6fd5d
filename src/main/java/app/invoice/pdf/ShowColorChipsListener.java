/*
 * Shows the color chip row and hides the template and font rows. After a click, only one of the
 * three rows is visible.
 */
package app.invoice.pdf;

import android.view.View;
import android.widget.HorizontalScrollView;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;

public final class ShowColorChipsListener implements View.OnClickListener {
    public final TemplateActivity activity;

    public ShowColorChipsListener(TemplateActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click sets all three rows, so the result does not depend on which row was showing
     * before.
     */
    @Override
    public final void onClick(View v) {
    // The three calls can run in any order.
    TemplateActivity templateActivity = this.activity;
        ((HorizontalScrollView) templateActivity.findViewById(R.id.chips)).setVisibility(View.GONE);
        ((HorizontalScrollView) templateActivity.findViewById(R.id.chipsFont)).setVisibility(View.GONE);
        ((HorizontalScrollView) templateActivity.findViewById(R.id.chipsColor)).setVisibility(View.VISIBLE);
    }
}
