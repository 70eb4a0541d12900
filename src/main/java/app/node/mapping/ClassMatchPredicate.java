/*
 * Predicate that tests whether a given Class equals the runtime class of a stored MessageHeader.
 */
package app.node.mapping;

import app.dig.message.MessageHeader;

import java.util.function.Predicate;

public final class ClassMatchPredicate implements Predicate {
   public final MessageHeader expectedType;

   public ClassMatchPredicate(MessageHeader expectedType) {
       this.expectedType = expectedType;
   }

   @Override
   public final boolean test(Object value) {
      // The comparison uses the header's exact runtime class, so a subclass or superclass does not
      // match.
      return ((Class) value).equals(
              this.expectedType.getClass()
      );
   }
}
