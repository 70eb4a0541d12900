/*
 * Predicate that passes an OutResponseMessage only when its response code is anything other than
 * OK.
 */
package app.node.mapping;

import app.dig.message.OutResponseMessage;
import io.reactivex.rxjava3.functions.Predicate;

public final class NotOkStatusFilter implements Predicate {
   /**
    * Stateless shared instance.
    */
   public static final NotOkStatusFilter INSTANCE = new NotOkStatusFilter();

   @Override
   public final boolean test(Object message) {
      return ((OutResponseMessage) message).getResponseCode() !=
              OutResponseMessage.ResponseCode.OK;
   }
}
