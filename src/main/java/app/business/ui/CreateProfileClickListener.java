/*
 * Click handler that opens CreateBusinessProfileActivity from ManageBusinessesActivity with a
 * shared-element transition that starts at the clicked view.
 */
package app.business.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;
import org.gardeto.smb.invoice.business.ManageBusinessesActivity;

public final class CreateProfileClickListener implements View.OnClickListener {
    public final ManageBusinessesActivity activity;

    public CreateProfileClickListener(ManageBusinessesActivity manageBusinessesActivity) {
        this.activity = manageBusinessesActivity;
    }

    @Override
    public final void onClick(View view) {
        ManageBusinessesActivity manageBusinessesActivity = this.activity;
        // The clicked view becomes the shared element under the name "transition"; the animation
        // links it to the view with the same transition name in the target screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(manageBusinessesActivity, view, "transition");
        Intent intent = new Intent(manageBusinessesActivity, CreateBusinessProfileActivity.class);
        Bundle bundle = options.toBundle();
        // The transition options travel as the start bundle; with no match in the target screen
        // the activity still opens.
        manageBusinessesActivity.startActivity(intent, bundle);
    }
}
