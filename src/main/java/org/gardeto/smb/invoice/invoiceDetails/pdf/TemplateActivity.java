/*
 * Builds an invoice preview screen that can export to PDF. onCreate turns the Invoice and its
 * InvoiceDetail list from the launching Intent into a JSON object of display strings, stores its
 * text in invoiceObject, and fills three chip groups for template, colour and font. updatePreview
 * combines that JSON, an HTML template from assets and the current labels of the three selector
 * buttons into one HTML string. It shows that string in a WebView and hands it to the share and
 * download listeners. onActivityResult copies a cached PDF into a document the user picked, then
 * deletes the cache folder.
 */
package org.gardeto.smb.invoice.invoiceDetails.pdf;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.time.Instant;

import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.invoice.dao.AddressViewModel;
import app.invoice.dao.CustomerInfoViewModel;
import app.invoice.dao.Invoice;
import app.invoice.dao.InvoiceDetail;
import app.invoice.dao.OwnedBusinessInfoModel;
import app.invoice.pdf.BusinessObserver;
import app.invoice.pdf.ColorChipCheckListener;
import app.invoice.pdf.CustomerObserver;
import app.invoice.pdf.FontChipCheckListener;
import app.invoice.pdf.PdfExportClickListener;
import app.invoice.pdf.PdfExporter;
import app.invoice.pdf.PdfShareClickListener;
import app.invoice.pdf.ShowColorChipsListener;
import app.invoice.pdf.ShowFontChipsListener;
import app.invoice.pdf.ShowTemplateChipsListener;
import app.invoice.pdf.TemplateChipCheckListener;
import app.business.listeners.CurrencyUtils;
import app.business.listeners.DateFormats;
import app.business.listeners.UiHelper;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.gardeto.smb.invoice.R;

public final class TemplateActivity extends AppCompatActivity {
   /**
    * Chip id passed to check() on the colour and font groups; ids are array indexes, so 0 selects
    * the first chip of each group.
    */
   public static final int NONE;
   /**
    * JSON text of the invoice, written once near the end of onCreate and reparsed by every
    * updatePreview call, so updatePreview must not run before it is set.
    */
   public String invoiceObject;

   static {
      NONE = 0;
   }

   /**
    * Streams the cached PDF into the chosen document by copying channel to channel from position 0
    * for source.size() bytes, so the whole file is written in one transferFrom call.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only a successful pick from request 1 with a result Intent is handled.
      if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
         Uri uri = data.getData();
         try {
            ContentResolver contentResolver = this.getContentResolver();
            // A successful result without a data URI fails here with NullPointerException, which
            // is not caught, although the finally block below still runs.
            Objects.requireNonNull(uri);
            // The descriptor is opened in "w" mode on the picked document; try-with-resources
            // closes the target channel, the source channel and the descriptor in reverse order.
            try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "w");
                 FileChannel source = new FileInputStream(this.getCacheDir().getAbsolutePath()
                       + "/daytodayinvoice/DaytoDayInvoice.pdf").getChannel();
                 FileChannel target = new FileOutputStream(descriptor == null ? null
                       : descriptor.getFileDescriptor()).getChannel()) {
               Log.d("TEMPLATE ACTIVITY", "Writing file");
               target.transferFrom(source, 0L, source.size());
            }
         } catch (FileNotFoundException e) {
            // A missing cached PDF lands here and is only logged.
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            // The generated PDF is only a temporary copy, so the cache folder is always cleared
            File cacheFolder = new File(this.getCacheDir().getAbsolutePath(), "daytodayinvoice");
            // Because the cleanup runs even after a successful copy, a second result for the same
            // PDF finds no file and reaches the FileNotFoundException branch.
            if (cacheFolder.exists()) {
               Log.d("TEMPLATE ACTIVITY", "Deleting cache file");
               FilesKt.deleteRecursively(cacheFolder);
            }
         }
      }
   }

   /**
    * Collects every display value into one JSONObject and then builds the selector chips; a
    * JSONException from any put is rethrown unchecked through sneakyThrow.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      try {
         super.onCreate(savedInstanceState);
         // setTheme runs after super.onCreate but before setContentView, so the chosen style
         // applies to the inflated layout; an unrecognised stored value leaves the activity's own
         // theme in place.
         String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default");
         if (theme != null) {
            switch (theme) {
               case "Orange":
                  this.setTheme(R.style.AppTheme_Orange);
                  break;
               case "Default":
                  this.setTheme(R.style.AppTheme_Default);
                  break;
               case "Dark":
                  this.setTheme(R.style.AppTheme_Dark);
                  break;
            }
         }

         this.setContentView(R.layout.activity_template);
         // The invoice is required (checked just below), while a missing detail list only produces
         // an empty "products" array.
         Invoice invoice = this.getIntent().getParcelableExtra("invoiceObject");
         ArrayList<InvoiceDetail> invoiceDetails = this.getIntent().getParcelableArrayListExtra("invoiceDetailExtra");
         JSONObject invoiceJSON = new JSONObject();
         Objects.requireNonNull(invoice);
         invoiceJSON.put("title", invoice.invoiceName);
         AddressViewModel addressInfoModel = new ViewModelProvider(this).get(AddressViewModel.class);
         OwnedBusinessInfoModel ownedBusinessInfoModel = new ViewModelProvider(this).get(OwnedBusinessInfoModel.class);
         Integer businessId = invoice.businessId;
         Objects.requireNonNull(businessId);
         // Both observers share invoiceJSON, the AddressViewModel and this activity; they fire as
         // the LiveData delivers data, which can be after invoiceObject has been snapshotted
         // below.
         ownedBusinessInfoModel.loadBusinessById(businessId)
               .observe(this, new BusinessObserver(invoiceJSON, addressInfoModel, invoice, this));
         CustomerInfoViewModel customerInfoModel = new ViewModelProvider(this).get(CustomerInfoViewModel.class);
         Integer customerId = invoice.customerId;
         Objects.requireNonNull(customerId);
         customerInfoModel.loadCustomer(customerId)
               .observe(this, new CustomerObserver(invoiceJSON, addressInfoModel, invoice, this));
         invoiceJSON.put("invoiceNumber", invoice.invoiceId);
         DateFormats.DateConverter dateConverter = DateFormats.helper;
         // Dates go through the shared DateFormats helper with the default pattern; dueDate and
         // invoiceDate are formatted without a null check, unlike lastPaymentDate.
         invoiceJSON.put("dateOfIssue", dateConverter.formatDate(invoice.invoiceDate, DateFormats.defaultPattern));
         CurrencyUtils.CurrencyFormatter currencyFormatter = CurrencyUtils.INSTANCE.getFormatter();
         // Each money field is formatted in the device currency reported by UiHelper, so the
         // preview shows no currency stored on the invoice itself.
         invoiceJSON.put("totalAmount", currencyFormatter.formatCurrency(invoice.totalAmtIncl, new UiHelper(this).getSystemCurrency()));
         invoiceJSON.put("purchaseOrderNo", invoice.purchaseOrderRef);
         Instant lastPaymentDate = invoice.lastPaymentDate;
         // A missing last payment date becomes an empty string rather than being left out of the
         // JSON.
         invoiceJSON.put("lastPaymentDate", lastPaymentDate != null
               ? dateConverter.formatDate(lastPaymentDate, DateFormats.defaultPattern) : "");
         invoiceJSON.put("textInvoiceDescription", invoice.invoiceDescription);
         invoiceJSON.put("textInvoiceNotes", invoice.invoiceNotes);
         invoiceJSON.put("due", dateConverter.formatDate(invoice.dueDate, DateFormats.defaultPattern));
         invoiceJSON.put("totalPaymentReceived", currencyFormatter.formatCurrency(invoice.totalPaymentReceived, new UiHelper(this).getSystemCurrency()));
         invoiceJSON.put("totalOutstandingPayment", currencyFormatter.formatCurrency(invoice.outstandingPayment, new UiHelper(this).getSystemCurrency()));
         JSONArray products = new JSONArray();
         if (invoiceDetails != null) {
            for (InvoiceDetail detail : invoiceDetails) {
               JSONObject product = new JSONObject();
               // Row numbers are 1-based and come from indexOf, which returns the first equal
               // element; with three distinct details the rows are numbered 1, 2, 3, but equal
               // details would share the first one's number.
               product.put("No", invoiceDetails.indexOf(detail) + 1);
               product.put("itemName", detail.itemName);
               product.put("itemDescription", detail.itemDescription);
               CurrencyUtils.CurrencyFormatter itemFormatter = CurrencyUtils.INSTANCE.getFormatter();
               Double rate = detail.unitPrice;
               Objects.requireNonNull(rate);
               // The rate reads like "price / unit " with a trailing space; a null unitPrice or
               // totalItemAmount stops onCreate with NullPointerException.
               product.put("rate", itemFormatter.formatCurrency(rate.doubleValue(), new UiHelper(this).getSystemCurrency())
                     + " / " + detail.unitType + " ");
               // Quantity is the raw unit count followed by the unit type, with no currency or
               // number formatting.
               product.put("quantity", detail.totalUnits + " " + detail.unitType);
               Double amount = detail.totalItemAmount;
               Objects.requireNonNull(amount);
               product.put("amount", itemFormatter.formatCurrency(amount.doubleValue(), new UiHelper(this).getSystemCurrency()));
               products.put(product);
            }
         }

         invoiceJSON.put("products", products);
         CurrencyUtils.CurrencyFormatter totalsFormatter = CurrencyUtils.INSTANCE.getFormatter();
         invoiceJSON.put("invoiceAmount", totalsFormatter.formatCurrency(invoice.totalInvoiceAmt, new UiHelper(this).getSystemCurrency()));
         invoiceJSON.put("tax", totalsFormatter.formatCurrency(invoice.totalTaxAmt, new UiHelper(this).getSystemCurrency()));
         invoiceJSON.put("charges", totalsFormatter.formatCurrency(invoice.totalCharges, new UiHelper(this).getSystemCurrency()));
         invoiceJSON.put("discount", totalsFormatter.formatCurrency(invoice.totalDiscount, new UiHelper(this).getSystemCurrency()));

         // Status, cycle and type are stored as string resource names
         String statusName = invoice.invoiceStatus;
         Resources resources = this.getResources();
         // The lower-cased name is looked up as a string resource; for example "PAID" is looked up
         // as "paid", and if no such resource exists getIdentifier returns 0 and getString throws
         // Resources.NotFoundException.
         String statusResource = statusName.toLowerCase(Locale.ROOT);
         String status = this.getString(resources.getIdentifier(statusResource, "string", this.getPackageName()));
         invoiceJSON.put("invoiceStatus", status);
         String cycleName = invoice.invoiceCycle;
         Resources cycleResources = this.getResources();
         String cycleResource = cycleName.toLowerCase(Locale.ROOT);
         String cycle = this.getString(cycleResources.getIdentifier(cycleResource, "string", this.getPackageName()));
         invoiceJSON.put("invoiceCycle", cycle);
         String typeName = invoice.invoiceType;
         Resources typeResources = this.getResources();
         String typeResource = typeName.toLowerCase(Locale.ROOT);
         String type = this.getString(typeResources.getIdentifier(typeResource, "string", this.getPackageName()));
         invoiceJSON.put("invoiceType", type);
         Log.d("GeneralHelper", "Finish");
         // A snapshot of the JSON at this moment; keys that observers add to invoiceJSON later are
         // only in the preview if invoiceObject is rebuilt.
         this.invoiceObject = invoiceJSON.toString();
         // The array order sets the chip ids (0, 1, 2, ...); the template names are also asset
         // file names, since updatePreview opens name + ".html".
         final String[] templates = new String[]{"template1", "template2", "template3", "template4"};
         final String[] colors = new String[]{"App Theme", "Dark Magenta", "Deep Sky Blue", "Indigo", "crimson", "Medium AquaMarine"};
         final String[] fonts = new String[]{"Helvetica Neue, Helvetica, Arial", "Courier New, monospace", "Gill Sans, sans-serif", "Comic Sans MS, Comic Sans, cursive"};
         ((MaterialButton) this.findViewById(R.id.btn_template)).setText("template1");
         ((MaterialButton) this.findViewById(R.id.btn_color)).setText("App Theme");
         ((MaterialButton) this.findViewById(R.id.btn_font)).setText("Helvetica Neue, Helvetica, Arial");
         // Runs with the default labels set just above, so a preview exists before any chip is
         // chosen.
         this.updatePreview();
         ((ChipGroup) this.findViewById(R.id.chipGroup)).removeAllViews();

         for (String template : templates) {
            Chip chip = new Chip(this, null);
            chip.setText(template);
            chip.setChipDrawable(ChipDrawable.createFromResource(this, R.xml.chip_resource));
            chip.setEnsureMinTouchTargetSize(false);
            // indexOf gives each chip its array position as id, which works only while the names
            // in each array stay distinct.
            chip.setId(ArraysKt.indexOf(templates, template));
            chip.setCheckable(true);
            ((ChipGroup) this.findViewById(R.id.chipGroup)).addView(chip);
         }

         ((ChipGroup) this.findViewById(R.id.chipGroup)).setOnCheckedChangeListener(new TemplateChipCheckListener(this));
         ((MaterialButton) this.findViewById(R.id.btn_template)).setOnClickListener(new ShowTemplateChipsListener(this));
         ((ChipGroup) this.findViewById(R.id.chipGroupColor)).removeAllViews();

         // Colour names must match the strings tested in updatePreview exactly, including case, or
         // the default colour is used.
         for (String color : colors) {
            Chip chip = new Chip(this, null);
            chip.setText(color);
            chip.setChipDrawable(ChipDrawable.createFromResource(this, R.xml.chip_resource));
            chip.setEnsureMinTouchTargetSize(false);
            chip.setId(ArraysKt.indexOf(colors, color));
            chip.setCheckable(true);
            ((ChipGroup) this.findViewById(R.id.chipGroupColor)).addView(chip);
         }

         ((ChipGroup) this.findViewById(R.id.chipGroupColor)).check(NONE);
         ((ChipGroup) this.findViewById(R.id.chipGroupColor)).setOnCheckedChangeListener(new ColorChipCheckListener(this));
         ((MaterialButton) this.findViewById(R.id.btn_color)).setOnClickListener(new ShowColorChipsListener(this));
         ((ChipGroup) this.findViewById(R.id.chipGroupFont)).removeAllViews();

         // Font strings are CSS font-family lists that are placed into the template unchanged.
         for (String font : fonts) {
            Chip chip = new Chip(this, null);
            chip.setText(font);
            chip.setChipDrawable(ChipDrawable.createFromResource(this, R.xml.chip_resource));
            chip.setEnsureMinTouchTargetSize(false);
            chip.setId(ArraysKt.indexOf(fonts, font));
            chip.setCheckable(true);
            ((ChipGroup) this.findViewById(R.id.chipGroupFont)).addView(chip);
         }

         ((ChipGroup) this.findViewById(R.id.chipGroupFont)).check(NONE);
         ((ChipGroup) this.findViewById(R.id.chipGroupFont)).setOnCheckedChangeListener(new FontChipCheckListener(this));
         ((Button) this.findViewById(R.id.btn_font)).setOnClickListener(new ShowFontChipsListener(this));
      } catch (JSONException e) {
         // Rethrows the JSONException unchecked; the throw keyword lets the compiler treat this
         // path as ending here.
         throw sneakyThrow(e);
      }
   }

   /**
    * Rebuilds the whole preview from the current button labels, so anything that changes a label
    * must call this again for the WebView and export listeners to pick it up.
    */
   @SuppressLint({"SetJavaScriptEnabled"})
   public final void updatePreview() {
      try {
         Context baseContext = this.getBaseContext();
         // A new exporter is made on each call, and its builder receives this preview's markup.
         PdfExporter pdfExporter = new PdfExporter(baseContext);
         CharSequence colorName = ((MaterialButton) this.findViewById(R.id.btn_color)).getText();
         // Default colour, kept when the label is "Indigo" or matches none of the names tested
         // below.
         String colorVal = "#4B0082";
         if (Objects.equals(colorName, "App Theme")) {
            // "App Theme" follows the same theme preference used in onCreate; an unknown stored
            // theme value stays as the colour string, because no case replaces it.
            colorVal = String.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default"));
            switch (colorVal) {
               case "Orange":
                  colorVal = "#ff6232";
                  break;
               case "Default":
                  colorVal = "#4a148c";
                  break;
               case "Dark":
                  colorVal = "#ff6232";
                  break;
            }
         } else if (Objects.equals(colorName, "Dark Magenta")) {
            colorVal = "#8B008B";
         } else if (Objects.equals(colorName, "Deep Sky Blue")) {
            colorVal = "#1E90FF";
         } else if (!Objects.equals(colorName, "Indigo")) {
            if (Objects.equals(colorName, "crimson")) {
               colorVal = "#DC143C";
            } else if (Objects.equals(colorName, "Medium AquaMarine")) {
               colorVal = "#66CDAA";
            }
         }

         String templateId = ((MaterialButton) this.findViewById(R.id.btn_template)).getText().toString();
         String fontVal = ((MaterialButton) this.findViewById(R.id.btn_font)).getText().toString();
         String jsonString = this.invoiceObject;

         try {
            // The invoice data is placed in front of the template as a script that defines a
            // global variable named invoice, e.g. var invoice={"title":...};.
            pdfExporter.builder.append("<script>");
            pdfExporter.builder.append("var invoice=" + new JSONObject(jsonString) + ";");
            pdfExporter.builder.append("</script>");
            // A missing asset throws IOException, which skips the template, so only the script
            // part reaches the WebView.
            pdfExporter.inputStream = pdfExporter.context.getResources().getAssets().open(templateId + ".html");
            Objects.equals(templateId, "template2");
            InputStream inputStream = pdfExporter.inputStream;
            StringWriter writer = new StringWriter();
            try {
               // The template is read as UTF-8 text, and the stream is closed even when the copy
               // fails.
               IOUtils.copy(inputStream, writer, "UTF-8");
            } finally {
               inputStream.close();
            }
            String template = writer.toString();
            pdfExporter.builder.append(template);
            // The placeholder tokens "fontVal!", "colorVal!" and "colorvalue" in the template are
            // passed to replaceAllMatches with the chosen font and colour.
            pdfExporter.replaceAllMatches(pdfExporter.builder, "fontVal!", fontVal);
            pdfExporter.replaceAllMatches(pdfExporter.builder, "colorVal!", colorVal);
            pdfExporter.replaceAllMatches(pdfExporter.builder, "colorvalue", colorVal);
         } catch (IOException e) {
            // A missing template leaves the preview with whatever markup was built so far
         }

         // The same string goes to the WebView and to both listeners, so share and download act on
         // exactly what is shown.
         String html = pdfExporter.builder.toString();
         ((WebView) this.findViewById(R.id.layout_preview)).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
         ((WebView) this.findViewById(R.id.layout_preview)).setInitialScale(1);
         ((WebView) this.findViewById(R.id.layout_preview)).getSettings().setUseWideViewPort(true);
         ((WebView) this.findViewById(R.id.layout_preview)).getSettings().setLoadWithOverviewMode(true);
         ((WebView) this.findViewById(R.id.layout_preview)).getSettings().setAllowFileAccess(true);
         ((WebView) this.findViewById(R.id.layout_preview)).getSettings().setJavaScriptEnabled(true);
         ((WebView) this.findViewById(R.id.layout_preview)).getSettings().setBuiltInZoomControls(true);
         ((WebView) this.findViewById(R.id.layout_preview)).getSettings().setDisplayZoomControls(false);
         ((FloatingActionButton) this.findViewById(R.id.share)).setOnClickListener(new PdfShareClickListener(pdfExporter, html, this));
         ((FloatingActionButton) this.findViewById(R.id.download)).setOnClickListener(new PdfExportClickListener(pdfExporter, html, this));
      } catch (JSONException e) {
         // The JSON text from invoiceObject is reparsed here, so a JSONException can only come
         // from that text.
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the original checked exception
      // reaches the caller unchanged; the method never returns normally.
      throw (T) thrown;
   }

   public interface Callback {
      void onAction();
   }
}
