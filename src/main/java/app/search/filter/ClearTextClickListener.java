/*
 * Clears the search field when the close icon is tapped and hides that icon. Both the field and
 * the activity are fixed at construction.
 */
package app.search.filter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

public final class ClearTextClickListener implements View.OnClickListener {
    public final EditText editText;
    public final FilterAndSearchActivity activity;

    @Override
    public final void onClick(View view) {
        editText.setText("");
        ((ImageView) activity.findViewById(R.id.close)).setVisibility(View.INVISIBLE);
    }

    public ClearTextClickListener(EditText editText, FilterAndSearchActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }
}
