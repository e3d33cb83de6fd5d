package app.address.ui;

import g.u.b.t;

/**
 * Reads both of its values from one AddressViewHolder, so it follows whatever row that holder is
 * bound to.
 */
public final class AddressKeyProvider
extends t.a_2 {
   public final AddressAdapter.AddressViewHolder holder;

   @Override
   public Object b()
  {
    return holder.e;
   }

   public AddressKeyProvider(AddressAdapter.AddressViewHolder holder)
  {
    super();
    this.holder = holder;
   }

   @Override
   public int a()
  {
    return holder.e();
   }
}
