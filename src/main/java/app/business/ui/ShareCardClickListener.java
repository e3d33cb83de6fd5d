/*
 * Share action for the business card screen. It draws the R.id.screen layout into a bitmap, writes
 * it as a PNG under the cache directory, stores that file on the activity as logoFile and sends it
 * through an ACTION_SEND chooser as a FileProvider content URI. The bitmap uses the view's
 * measured size, so the layout must already be measured; Bitmap.createBitmap throws
 * IllegalArgumentException for a zero width or height, and that exception is not an IOException
 * and so is not caught here.
 */
package app.business.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.business.ShareBusinessCardActivity;

public final class ShareCardClickListener implements View.OnClickListener {
    public final ShareBusinessCardActivity activity;

    public ShareCardClickListener(ShareBusinessCardActivity shareBusinessCardActivity) {
        this.activity = shareBusinessCardActivity;
    }

    @Override
    public final void onClick(View view) {
        ShareBusinessCardActivity shareBusinessCardActivity = this.activity;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/png");
        // An empty recipient array leaves the address for the user to fill in within the chosen
        // app.
        intent.putExtra("android.intent.extra.EMAIL", new String[0]);
        intent.putExtra("android.intent.extra.SUBJECT", "Business");
        File file = new File(shareBusinessCardActivity.getCacheDir(), "daytodayinvoice");
        // The folder is created on first use; the result of mkdirs is not checked, and a failure
        // shows up as an IOException when the stream is opened.
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            // The file name is fixed, so each share overwrites the previous image.
            shareBusinessCardActivity.logoFile = new File(file, "business.png");
            // RGB_565 has no alpha channel, so the saved image is always opaque.
            Bitmap createBitmap = Bitmap.createBitmap(((LinearLayout) shareBusinessCardActivity.findViewById(R.id.screen)).getMeasuredWidth(), ((LinearLayout) shareBusinessCardActivity.findViewById(R.id.screen)).getMeasuredHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(createBitmap);
            Drawable background = ((LinearLayout) shareBusinessCardActivity.findViewById(R.id.screen)).getBackground();
            if (background != null) {
                background.draw(canvas);
            }
            ((LinearLayout) shareBusinessCardActivity.findViewById(R.id.screen)).draw(canvas);
            FileOutputStream fileOutputStream = new FileOutputStream(shareBusinessCardActivity.logoFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException ex) {
            // On an IO failure only a log entry is written; logoFile was assigned before the
            // failure, so the share still goes ahead with that file.
            Log.e("ShareBusinessCard", ex.getMessage(), ex);
        }
        // The STREAM extra is null only when logoFile is still null, because getUriForFile is
        // skipped in that case.
        File imageFile = shareBusinessCardActivity.logoFile;
        // The authority is the package name plus the provider suffix. For example, "com.x" gives
        // "com.x.org.gardeto.smb.invoice.common.GenericFileProvider".
        intent.putExtra("android.intent.extra.STREAM", imageFile == null ? null : FileProvider.getUriForFile(shareBusinessCardActivity.getBaseContext(), Intrinsics.stringPlus(shareBusinessCardActivity.getApplicationContext().getPackageName(), ".org.gardeto.smb.invoice.common.GenericFileProvider"), imageFile));
        // A chooser is always shown, so the user picks the target app each time.
        shareBusinessCardActivity.startActivity(Intent.createChooser(intent, "Pick an Email provider"));
    }
}
