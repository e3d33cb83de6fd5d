/*
 * Handles the delete-logo dialog button by removing the logo file, if it exists, and then having
 * the activity rebuild its image controls.
 */
package app.business.ui;

import android.content.DialogInterface;

import java.io.File;

import org.gardeto.smb.invoice.business.CreateBusinessProfileActivity;

public final class DeleteLogoDialogClickListener implements
        DialogInterface.OnClickListener {

    public final CreateBusinessProfileActivity activity;
    public DeleteLogoDialogClickListener(CreateBusinessProfileActivity activity){
            super();
            this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        File imgFile = new File(activity.businessInfo.companyLogo !=null ? activity.businessInfo.companyLogo : "no-file");
        if (imgFile.exists()) {
            imgFile.delete();
        }

          // This runs whether or not a file was deleted; the logo path on the record is left as it
          // was.
          activity.initImageControl();
    }
}
