/*
 * Retry check taking an error and an attempt count. An LsLoraSessionException with fewer than 3
 * attempts is returned, and anything else is rethrown unchanged through sneakyThrow, so checked
 * throwables escape without wrapping.
 */
package app.fakenode;

import com.brivano.ls.lib.exceptions.LsLoraSessionException;

import java.util.Random;

public final class RetryOnSessionError implements io.reactivex.rxjava3.functions.BiFunction {
   public static final RetryOnSessionError INSTANCE = new RetryOnSessionError();

   @Override
   public final Object apply(Object error, Object attempt) {
      try {
         Throwable throwable = (Throwable)error;
         Integer attempts = (Integer)attempt;
         Random random = FakeNode.random;
         // For example, attempt 2 returns the error while attempt 3 rethrows it.
         if (throwable instanceof LsLoraSessionException && attempts < 3) {
            return throwable;
         } else {
            throw throwable;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
