package app.fakenode;

import app.dig.message.OutLoraJoinMessage;

import i.a.a.e.e_2;

import java.util.Objects;

public final class ConditionalFlowBuilder implements e_2 {
   public final FakeNode owner;

   @Override
   public final Object apply(Object value) {
      FakeNode owner = this.owner;
      OutLoraJoinMessage joinMessage = (OutLoraJoinMessage)value;
      Objects.requireNonNull(owner);
      i.a.a.b.b result;
      // Zero activation finishes without a session; otherwise the LoraSession call is checked by
      // JoinSessionCheck and retried under RetryOnTimeout.
      if (joinMessage.isActivationZero()) {
         result = i.a.a.f.e.a.d.a;
      } else {
         LoraSessionCallable sessionCallable = new LoraSessionCallable(owner);
         result = new i.a.a.f.e.c.k_2<>(sessionCallable)
            .g(new JoinSessionCheck(owner))
            .j(RetryOnTimeout.INSTANCE);
      }

      return result;
   }

   public ConditionalFlowBuilder(FakeNode owner) {
      this.owner = owner;
   }
}
