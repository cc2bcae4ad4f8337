/*
 * A single shared, stateless Kotlin Function1<Boolean, Unit> that ignores its argument and returns
 * Unit. It is passed where a result callback is required but nothing should happen.
 */
package kr.co.telbera.bpdiary.dialog.sleeper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyBooleanListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
   public static final EmptyBooleanListener INSTANCE = new EmptyBooleanListener();

   EmptyBooleanListener() {
      super(1);
   }

   @Override
   public Unit invoke(Boolean result) {
      this.onResult(result);
      return Unit.INSTANCE;
   }

   public final void onResult(boolean result) {
   }
}
