/*
 * Consumer that adds each Class it receives to the types collection of a shared RequestContext.
 */
package app.node.mapping;

import app.node.session.RequestContext;

import java.util.function.Consumer;

public final class ClassRegistrar implements Consumer {
   public final RequestContext registry;

   public ClassRegistrar(RequestContext registry) {
      this.registry = registry;
   }

   @Override
   public final void accept(Object value) {
      RequestContext registry = this.registry;
      Class it = (Class) value;
      // This changes the context it was built with, so every registrar sharing that context adds
      // to the same collection.
      registry.types.add(it);
   }
}
