/*
 * Adapts a two-argument function into the selection library's item-activation callback, passing
 * the item details and the motion event straight through.
 */
package app.invoice.product.ui;

import android.view.MotionEvent;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.OnItemActivatedListener;

import kotlin.jvm.functions.Function2;

import org.gardeto.smb.invoice.product.ManageProductsActivity;

public final class TouchListenerWrapper implements OnItemActivatedListener<Long> {

  public final Function2 function;

  public TouchListenerWrapper(Function2 function) {
    this.function = function;
  }

  @Override
  public final boolean onItemActivated(ItemDetailsLookup.ItemDetails<Long> p0, MotionEvent p1) {
    Function2 tmp0 = this.function;
    // The function's result is cast to Boolean and unboxed, so it must return a non-null Boolean.
    return (Boolean) tmp0.invoke(p0, p1);
  }
}
