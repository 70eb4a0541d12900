package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsUnsupportedFirmwareVersion;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class FirmwareVersionErrorMapper implements Function {
   public static final FirmwareVersionErrorMapper INSTANCE = new FirmwareVersionErrorMapper();

   @Override
   public final Object apply(Object it) {
       try {
           Throwable error = (Throwable) it;
           // Only LsUnsupportedFirmwareVersion becomes a value, built from its node's model code;
           // anything else is rethrown.
           if (!(error instanceof LsUnsupportedFirmwareVersion)) {
               throw error;
           }
           return Single.just(((LsUnsupportedFirmwareVersion) error).n.getModelCode());
       } catch (Throwable thrown) {
           // Rethrows the same throwable, checked ones included, without wrapping it.
           throw sneakyThrow(thrown);
       }
   }

   // Rethrows any throwable unchanged without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
       throw (T) thrown;
   }
}
