// Stand-in for Android-Image-Cropper 2.8 (com.theartofdev.edmodo.cropper.CropImageView), written from this project's callers:
// shows the picked image and crops it: the largest centred rectangle of the aspect ratio (when
// fixed), scaled down to the maximum or up to the minimum result size.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    private final ImageView mImageView;
    private Bitmap mBitmap;
    private Uri mLoadedImageUri;
    private boolean mFixAspectRatio;
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;
    private int mMinCropResultWidth = 40;
    private int mMinCropResultHeight = 40;
    private int mMaxCropResultWidth = 99999;
    private int mMaxCropResultHeight = 99999;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the image (here at once, on the calling thread); an unreadable image throws IOException. */
    public void setImageUriAsync(Uri uri) throws IOException {
        mLoadedImageUri = uri;
        Bitmap bitmap;
        InputStream stream = getContext().getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("Failed to open " + uri);
        }
        try {
            bitmap = BitmapFactory.decodeStream(stream);
        } finally {
            stream.close();
        }
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            throw new IOException("Failed to decode image: " + uri);
        }
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
    }

    public Uri getImageUri() {
        return mLoadedImageUri;
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mFixAspectRatio = fixAspectRatio;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        mFixAspectRatio = true;
    }

    public void setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
        mMinCropResultWidth = minCropResultWidth;
        mMinCropResultHeight = minCropResultHeight;
    }

    public void setMaxCropResultSize(int maxCropResultWidth, int maxCropResultHeight) {
        mMaxCropResultWidth = maxCropResultWidth;
        mMaxCropResultHeight = maxCropResultHeight;
    }

    public int getRotatedDegrees() {
        return 0;
    }

    public Rect getWholeImageRect() {
        return mBitmap == null ? null : new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
    }

    /** The part of the image that is cropped: centred, of the aspect ratio when it is fixed. */
    public Rect getCropRect() {
        if (mBitmap == null) {
            return null;
        }
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (mFixAspectRatio) {
            float ratio = mAspectRatioX / (float) mAspectRatioY;
            if (width / (float) height > ratio) {
                cropWidth = Math.max(1, Math.min(width, Math.round(height * ratio)));
            } else {
                cropHeight = Math.max(1, Math.min(height, Math.round(width / ratio)));
            }
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    public float[] getCropPoints() {
        Rect rect = getCropRect();
        if (rect == null) {
            return null;
        }
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    /** The cropped image, scaled to lie within the minimum and maximum result sizes. */
    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        if (rect == null) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(mBitmap, rect.left, rect.top, rect.width(), rect.height());
        float width = rect.width();
        float height = rect.height();
        float scale = 1f;
        if (width > mMaxCropResultWidth || height > mMaxCropResultHeight) {
            scale = Math.min(mMaxCropResultWidth / width, mMaxCropResultHeight / height);
        } else if (width < mMinCropResultWidth || height < mMinCropResultHeight) {
            scale = Math.max(mMinCropResultWidth / width, mMinCropResultHeight / height);
        }
        if (scale != 1f) {
            int targetWidth = Math.max(1, Math.round(width * scale));
            int targetHeight = Math.max(1, Math.round(height * scale));
            cropped = Bitmap.createScaledBitmap(cropped, targetWidth, targetHeight, true);
        }
        return cropped;
    }

    /** What a crop gives: the source, the cropped image or its file, or the error. */
    public static class CropResult {

        private final Uri mOriginalUri;
        private final Bitmap mBitmap;
        private final Uri mUri;
        private final Exception mError;
        private final float[] mCropPoints;
        private final Rect mCropRect;
        private final Rect mWholeImageRect;
        private final int mRotation;
        private final int mSampleSize;

        CropResult(Bitmap originalBitmap, Uri originalUri, Bitmap bitmap, Uri uri, Exception error,
                   float[] cropPoints, Rect cropRect, Rect wholeImageRect, int rotation, int sampleSize) {
            mOriginalUri = originalUri;
            mBitmap = bitmap;
            mUri = uri;
            mError = error;
            mCropPoints = cropPoints;
            mCropRect = cropRect;
            mWholeImageRect = wholeImageRect;
            mRotation = rotation;
            mSampleSize = sampleSize;
        }

        public Uri getOriginalUri() {
            return mOriginalUri;
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }

        public float[] getCropPoints() {
            return mCropPoints;
        }

        public Rect getCropRect() {
            return mCropRect;
        }

        public Rect getWholeImageRect() {
            return mWholeImageRect;
        }

        public int getRotation() {
            return mRotation;
        }

        public int getSampleSize() {
            return mSampleSize;
        }
    }
}
