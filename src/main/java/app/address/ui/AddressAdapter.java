/*
 * Shows a list of AddressInfo records as cards with their type, validity range and full address
 * text, and colours each card by whether it is selected. The list starts empty and is replaced
 * from outside, as AddressListObserver does, followed by a change notification. Stable ids come
 * from each record's addressInfoSeqNum, so the selection tracker's keys, the holder's item id and
 * the id checked while binding all agree.
 */
package app.address.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.invoice.dao.AddressInfo;

import androidx.recyclerview.selection.SelectionTracker;

import kotlin.collections.EmptyList;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.List;

import org.gardeto.smb.invoice.R;

public final class AddressAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Optional; while it is null, binding leaves the card backgrounds untouched.
    */
   public SelectionTracker<Long> selectionTracker;
   public Context context;
   public final LayoutInflater inflater;
   public List<AddressInfo> addresses;

   @Override
   public long getItemId(int position) {
    // This stable id is also the Long selection key, which AddressKeyProvider reads back through
    // the holder's getItemId.
    return addresses.get(position).addressInfoSeqNum;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    AddressViewHolder holder = (AddressViewHolder)viewHolder;
    AddressInfo addressInfo = addresses.get(position);
    holder.typeView.setText(addressInfo.addressType);
    TextView validityView = holder.validityView;
    StringBuilder builder = new StringBuilder();
    Instant validSince = addressInfo.validSince;
    LocalDateTime tillDate = null;
    ZonedDateTime sinceZoned;
    LocalDateTime sinceDate;
    // The instant is converted into the device's default zone, so the day shown is the local
    // calendar day.
    if (validSince != null && (sinceZoned = validSince.atZone(ZoneId.systemDefault())) != null) {
     sinceDate = sinceZoned.toLocalDateTime();
    } else {
     sinceDate = null;
    }
    String sinceText = DateTimeFormatter.ofPattern("dd-MM-yyyy").format(sinceDate);
    // Builds text of the form day-month-year, then " to  " with two spaces, then the end date,
    // each date written as two digits, two digits and four digits joined by dashes.
    StringBuilder validity = builder.append(sinceText).append(" to  ");
    Instant validTill = addressInfo.validTill;
    if (validTill != null) {
     ZonedDateTime tillZoned = validTill.atZone(ZoneId.systemDefault());
     if (tillZoned != null) {
      tillDate = tillZoned.toLocalDateTime();
     }
    }
    String tillText = DateTimeFormatter.ofPattern("dd-MM-yyyy").format(tillDate);
    validityView.setText(validity.append(tillText).toString());
    // Fields are joined as they are, so a null field prints as the word "null".
    holder.infoView.setText(" " + addressInfo.street1 + ", " + addressInfo.street2 + ", " + addressInfo.street3 + "\n"
      + addressInfo.city + ", " + addressInfo.state + ", " + addressInfo.town + "\n"
      + addressInfo.country + "\n" + addressInfo.zipCode + "\n" + addressInfo.locationReference + "\n");
    SelectionTracker<Long> tracker = selectionTracker;
    if (tracker != null) {
     // One TypedValue is reused, so each colour must be read from value.data right after its own
     // resolveAttribute call, before the next call overwrites it.
     TypedValue value = new TypedValue();
     Resources.Theme theme = context.getTheme();
     theme.resolveAttribute(R.attr.colorSecondaryVariant, value, true);
     int selectedColor = value.data;
     theme.resolveAttribute(R.attr.colorSurface, value, true);
     int surfaceColor = value.data;
     // The seq num is widened to long because the tracker's keys are the Long values that
     // getItemId returns.
     if (tracker.isSelected((long)addressInfo.addressInfoSeqNum)) {
      holder.cardView.setCardBackgroundColor(selectedColor);
     } else {
      holder.cardView.setCardBackgroundColor(surfaceColor);
     }
    }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false so that RecyclerView can add the row view to the parent itself.
    View view = inflater.inflate(R.layout.item_address, parent, false);
    return new AddressViewHolder(view);
   }

   public AddressAdapter(Context context) {
    super();
    this.context = context;
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    inflater = layoutInflater;
    addresses = (List) EmptyList.INSTANCE;
    // RecyclerView refuses this call once observers are registered, so it is made here in the
    // constructor; stable ids let the selection library map keys back to rows.
    setHasStableIds(true);
   }

   @Override
   public int getItemCount() {
    return addresses.size();
   }

  /**
   * Looks up the four child views of item_address once, so binding does no view lookups.
   */
  public final class AddressViewHolder
  extends RecyclerView.ViewHolder {
    public final TextView typeView;
    public final TextView validityView;
    public final TextView infoView;
    public final CardView cardView;

    public AddressViewHolder(View itemView) {
      super(itemView);
      View view = itemView.findViewById(R.id.addressType);
      typeView = (TextView)view;
      View view1 = itemView.findViewById(R.id.addressValidity);
      validityView = (TextView)view1;
      View view2 = itemView.findViewById(R.id.addressInfo);
      infoView = (TextView)view2;
      View view3 = itemView.findViewById(R.id.cardView);
      cardView = (CardView)view3;
    }
  }
}
