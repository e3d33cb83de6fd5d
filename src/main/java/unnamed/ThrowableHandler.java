/*
 * Kotlin one-argument function objects whose kind picks a branch in invoke; the static block
 * creates the two shared instances, kind 0 and kind 1, once at class load.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Callback that accepts a throwable and ignores it; both variants behave the same.
public final class ThrowableHandler extends Lambda implements Function1 {
   public static final ThrowableHandler IGNORE_FIRST;
   public static final ThrowableHandler IGNORE_SECOND;
   public final int kind;

   static {
      ThrowableHandler handler = new ThrowableHandler(0);
      IGNORE_FIRST = handler;
      IGNORE_SECOND = new ThrowableHandler(1);
   }

   public ThrowableHandler(int kind) {
      // Passes arity 1 to Lambda, matching Function1.
      super(1);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object throwable) {
      switch (this.kind) {
         case 0:
            // The cast fails with ClassCastException for a non-Throwable argument, and the check
            // throws for null, naming the parameter it.
            Intrinsics.checkParameterIsNotNull((Throwable)throwable, "it");
            return null;
         case 1:
            Intrinsics.checkParameterIsNotNull((Throwable)throwable, "it");
            return null;
         default:
            // Any kind other than 0 or 1 ends here, where throw null raises NullPointerException.
            throw null;
      }
   }
}
