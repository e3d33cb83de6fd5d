// Stand-in for Android-Image-Cropper 2.8 (com.theartofdev.edmodo.cropper.CropImageActivity), written from this project's
// callers: reads the source Uri and CropImageOptions from the CROP_IMAGE_EXTRA_BUNDLE extra, shows
// the image with Cancel (android.R.id.button2) and Crop (android.R.id.button1). Crop writes the
// cropped image to a cache file and finishes with RESULT_OK and a CropImage.ActivityResult under
// CROP_IMAGE_EXTRA_RESULT; an unreadable image or a failed write finishes with result code 204 and
// the error in the result; Cancel or Back finishes with RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Builds the crop screen from the options, loads the image, and routes both load failures and crop
 * failures through setResult, which returns RESULT_OK or the error code depending on whether an
 * exception is present.
 */
public class CropImageActivity extends AppCompatActivity {

    private CropImageView mCropImageView;
    private Uri mCropImageUri;
    private CropImageOptions mOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        mCropImageUri = bundle == null ? null : (Uri) bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        mOptions = bundle == null ? null : (CropImageOptions) bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (mOptions == null) {
            mOptions = new CropImageOptions();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mCropImageView = new CropImageView(this);
        root.addView(mCropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultCancel();
            }
        });
        Button crop = new Button(this);
        crop.setId(android.R.id.button1);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImage();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(crop, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        mCropImageView.setFixedAspectRatio(mOptions.fixAspectRatio);
        if (mOptions.fixAspectRatio) {
            mCropImageView.setAspectRatio(mOptions.aspectRatioX, mOptions.aspectRatioY);
        }
        mCropImageView.setMinCropResultSize(mOptions.minCropResultWidth, mOptions.minCropResultHeight);
        mCropImageView.setMaxCropResultSize(mOptions.maxCropResultWidth, mOptions.maxCropResultHeight);
        try {
            if (mCropImageUri == null || Uri.EMPTY.equals(mCropImageUri)) {
                throw new IOException("no image to crop");
            }
            // Here the image is decoded at once and failures arrive as exceptions, unlike the
            // library, which loads in the background and reports through a completion listener.
            mCropImageView.setImageUriAsync(mCropImageUri);
        } catch (IOException | RuntimeException e) {
            setResult(null, e);
        }
    }

    /** Crops, writes the result file (a JPEG in the cache) and finishes with it. */
    protected void cropImage() {
        Uri outputUri = null;
        Exception error = null;
        try {
            // This always writes a fresh JPEG at quality 90 in the cache, whereas the library uses
            // the output Uri, format and quality from its options.
            File output = File.createTempFile("cropped", ".jpg", getCacheDir());
            outputUri = Uri.fromFile(output);
            Bitmap cropped = mCropImageView.getCroppedImage();
            OutputStream out = new FileOutputStream(output);
            try {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("the cropped image could not be written to " + output);
                }
            } finally {
                out.close();
            }
        } catch (IOException | RuntimeException e) {
            error = e;
        }
        setResult(error == null ? outputUri : null, error);
    }

    protected void setResult(Uri resultUri, Exception error) {
        int resultCode = error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;
        setResult(resultCode, getResultIntent(resultUri, error));
        finish();
    }

    protected void setResultCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    protected Intent getResultIntent(Uri uri, Exception error) {
        Intent intent = new Intent();
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(uri, error));
        return intent;
    }
}
