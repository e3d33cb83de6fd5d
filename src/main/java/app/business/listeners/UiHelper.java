/*
 * Collects view and formatting helpers shared by several screens, most reading through the context
 * given at construction while createAdView uses the context passed to it. It builds adaptive
 * banner ads per screen, binds a business logo or a coloured initial, resolves the currency code
 * from preferences or the system locale, and maps invoice status names to colours. It also applies
 * the saved theme and supplies sub-unit lists for a unit-of-sale spinner. getSystemCurrency falls
 * back on getCurrencyDisplay and createSubUnitAdapter is built on getSubUnitArray; the other
 * methods stand alone.
 */
package app.business.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.invoice.ui.InvoiceStatus;

import java.io.File;
import java.util.Currency;
import java.util.Locale;

import org.gardeto.smb.invoice.R;

public final class UiHelper {
    /**
     * Static, so one value is shared by every UiHelper instance and every screen rather than held
     * per object.
     */
    public static boolean isAdLoaded;

    public static boolean isAdEnabled;

    public Context context;

    public UiHelper(Context context) {
        this.context = context;
    }

    /** Creates an anchored adaptive banner for the given screen and starts loading it. */
    public final AdView createAdView(Context context, String activityType) {
        AdView adView = new AdView(context);
        String adUnitId;
        // The screen name picks its own ad unit id string resource; any other name, such as
        // "settings", gets the invoice unit.
        switch (activityType) {
            case "business":
                adUnitId = context.getString(R.string.business_ad_unit_id);
                break;
            case "customer":
                adUnitId = context.getString(R.string.customer_ad_unit_id);
                break;
            case "product":
                adUnitId = context.getString(R.string.product_ad_unit_id);
                break;
            case "invoice":
                adUnitId = context.getString(R.string.invoice_ad_unit_id);
                break;
            case "address":
                adUnitId = context.getString(R.string.address_ad_unit_id);
                break;
            case "faq":
                adUnitId = context.getString(R.string.faq_ad_unit_id);
                break;
            case "payment":
                adUnitId = context.getString(R.string.payment_ad_unit_id);
                break;
            default:
                adUnitId = context.getString(R.string.invoice_ad_unit_id);
                break;
        }
        adView.setAdUnitId(adUnitId);

        DisplayMetrics outMetrics = new DisplayMetrics();
        // From API 30 the display comes from the context itself and its real metrics cover the
        // full screen; older versions reach it through the window manager, which needs the context
        // to be an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Display display = context.getDisplay();
            display.getRealMetrics(outMetrics);
        } else {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            display.getMetrics(outMetrics);
        }
        // Banner width is given in density-independent pixels: 1080 pixels at density 2.625 gives
        // 411.43, truncated to 411.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        // The adaptive size keeps that width and lets the ads library choose a height suited to
        // the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts before the view is attached anywhere, so the caller receives a banner
        // that may still be loading.
        adView.loadAd(adRequest);
        return adView;
    }

    /**
     * Shows the logo image at the given path, or else the first letter of the business name
     * on a background tinted with a colour derived from the name.
     */
    public final void bindBusinessLogo(String imagePath, String businessName, ImageView imageView,
                                       TextView textView) {
        // Both views are reset first, so repeated calls on the same pair start from the image
        // state before one branch hides the other.
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.INVISIBLE);
        File imageUri;
        // A null path, or one naming no existing file, falls through to the initial-letter branch.
        if (imagePath != null) {
            imageUri = new File(imagePath);
        } else {
            imageUri = null;
        }

        if (imageUri != null && imageUri.exists()) {
            Glide.with(context).load(imageUri.getAbsolutePath()).into(imageView);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
            // The name must hold at least one character, since its first one becomes the
            // placeholder text.
            textView.setText(String.valueOf(businessName.charAt(0)));
            // The tint lands on the text view's existing background, so that view needs a
            // background set for the filter to have a target.
            Drawable drawable = textView.getBackground();

            // Hash of the name, written as an opaque "#ff" followed by its lowest three bytes
            int hash = 0;
            for (int i = 0; i < businessName.length(); i++) {
                // Each step computes hash * 31 + char with int overflow wrapping; for "AB" this is
                // 65 * 31 + 66 = 2081, or 0x821.
                hash = (hash << 5) - hash + businessName.charAt(i);
            }
            String colorString = "#ff";
            // Alpha is always opaque and the lowest byte comes next, so "A" (hash 0x41) yields
            // "#ff410000".
            for (int i = 0; i < 3; i++) {
                // Shifts by 0, 8 and 16 bits and masks one byte each, so even a negative hash
                // gives values 0 to 255; 0x821 gives 0x21, 0x08 and 0x00.
                int value = hash >> i * 8 & 0xff;
                // Padding with two zeros and keeping the last two characters makes every byte
                // exactly two hex digits, so 8 becomes "08".
                String hex = "00" + Integer.toString(value, 16);
                colorString = colorString + hex.substring(hex.length() - 2);
            }
            Log.d("Color", colorString);
            // Eight hex digits are read as alpha, red, green, blue, so "AB" yields "#ff210800":
            // red 0x21, green 0x08, blue 0.
            int color = Color.parseColor(colorString);
            ColorFilter colorFilter;
            // BlendModeColorFilter exists only from API 29; earlier versions use the PorterDuff
            // form of the same SRC_ATOP blend, which keeps the background's shape and paints the
            // colour over it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                colorFilter = new BlendModeColorFilter(color, BlendMode.SRC_ATOP);
            } else {
                colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            drawable.setColorFilter(colorFilter);
        }
        // Clipping to the outline trims the shown image to the view's outline, which by default
        // follows its background.
        imageView.setClipToOutline(true);
    }

    /**
     * Returns the leading token of the stored currency setting, or of the system currency line
     * when nothing is stored under that key.
     */
    public final String getSystemCurrency() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Both the stored value and the default are cut at the first space, so "USD - US Dollar
        // ($)" and "USD" both give "USD".
        return String.valueOf(preferences.getString(
                "system_currency",
                getCurrencyDisplay().split(" ", -1)[0]
        )).split(" ", -1)[0];
    }

    @SuppressWarnings("deprecation")
    public final String getCurrencyDisplay() {
        // Default result in the same "code - name (symbol)" shape the locale branch builds, so the
        // code is always the text before the first space.
        String currencySample = "INR - Indian Rupee (Rs.)";
        try {
            Locale locale;
            // From Android N the configuration holds a locale list whose first entry is preferred;
            // older versions read the single deprecated locale field, which the suppression
            // covers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
                locale = Resources.getSystem().getConfiguration().locale;
            }
            Currency currency = Currency.getInstance(locale);
            currencySample =
                    currency.getCurrencyCode() + " - " + currency.getDisplayName() + " (" + currency.getSymbol() + ")";
        } catch (Exception e) {
            // The default stays when the system locale has no usable currency
        }
        return currencySample;
    }

    public final int getStatusColor(String invoiceStatus) {
        // Matching compares the input against each enum constant's name, so the status must be
        // spelled exactly as the constant, for example "FULLY_PAID"; other spellings or cases fall
        // to gray.
        if (invoiceStatus.equals(InvoiceStatus.DRAFT.name())) {
            return ContextCompat.getColor(context, R.color.draft);
        } else if (invoiceStatus.equals(InvoiceStatus.FULLY_PAID.name())) {
            return ContextCompat.getColor(context, R.color.fully_paid);
        } else if (invoiceStatus.equals(InvoiceStatus.INVALID.name())) {
            // INVALID shares plain gray with any unrecognised status instead of using a colour
            // resource.
            return Color.GRAY;
        } else if (invoiceStatus.equals(InvoiceStatus.CANCELLED.name())) {
            return ContextCompat.getColor(context, R.color.cancelled);
        } else if (invoiceStatus.equals(InvoiceStatus.PENDING_FOR_PAYMENT.name())) {
            return ContextCompat.getColor(context, R.color.pending_for_payment);
        } else if (invoiceStatus.equals(InvoiceStatus.INVOICE_ACCEPTED.name())) {
            return ContextCompat.getColor(context, R.color.invoice_accepted);
        } else if (invoiceStatus.equals(InvoiceStatus.DEFERRED.name())) {
            return ContextCompat.getColor(context, R.color.deferred);
        } else if (invoiceStatus.equals(InvoiceStatus.PARTIALLY_PAID.name())) {
            return ContextCompat.getColor(context, R.color.partially_paid);
        } else if (invoiceStatus.equals(InvoiceStatus.AWAITING_RESPONSE.name())) {
            return ContextCompat.getColor(context, R.color.awaiting_response);
        } else if (invoiceStatus.equals(InvoiceStatus.SENT.name())) {
            return ContextCompat.getColor(context, R.color.sent);
        } else if (invoiceStatus.equals(InvoiceStatus.CREATED.name())) {
            return ContextCompat.getColor(context, R.color.created);
        } else if (invoiceStatus.equals(InvoiceStatus.APPROVED.name())) {
            return ContextCompat.getColor(context, R.color.approved);
        } else {
            return Color.GRAY;
        }
    }

    public final void applyTheme() {
        // A missing preference reads as "Default"; an unrecognised name falls to the empty default
        // branch and leaves the context's theme unchanged.
        String theme =
                PreferenceManager.getDefaultSharedPreferences(context).getString("theme", "Default");
        if (theme == null) {
            return;
        }
        switch (theme) {
            case "Default":
                // setTheme affects only views inflated afterwards, so this call belongs before the
                // activity sets its content view.
                context.setTheme(R.style.AppTheme_Default);
                break;
            case "Dark":
                context.setTheme(R.style.AppTheme_Dark);
                break;
            case "Orange":
                context.setTheme(R.style.AppTheme_Orange);
                break;
            default:
                break;
        }
    }

    public final String[] getSubUnitArray(String textUnitOfSale) {
        // Length is loaded up front so that an unrecognised unit of sale still returns the length
        // list.
        String[] arrayOfUnit = context.getResources().getStringArray(R.array.sub_unit_length);
        switch (textUnitOfSale) {
            case "Length":
                arrayOfUnit = context.getResources().getStringArray(R.array.sub_unit_length);
                break;
            case "Quantity":
                arrayOfUnit = context.getResources().getStringArray(R.array.sub_quantity);
                break;
            case "Volume":
                arrayOfUnit = context.getResources().getStringArray(R.array.sub_volume);
                break;
            case "Area":
                arrayOfUnit = context.getResources().getStringArray(R.array.sub_area);
                break;
            case "Weight":
                arrayOfUnit = context.getResources().getStringArray(R.array.sub_unit_weight);
                break;
            case "Time":
                arrayOfUnit = context.getResources().getStringArray(R.array.sub_unit_time);
                break;
            default:
                break;
        }
        return arrayOfUnit;
    }

    public final ArrayAdapter<String> createSubUnitAdapter(String textUnitOfSale) {
        // The spinner shows the sub-units of the given unit of sale in the platform's simple
        // dropdown row layout; an unknown unit shows the length list.
        return new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item, getSubUnitArray(textUnitOfSale)
        );
    }
}
