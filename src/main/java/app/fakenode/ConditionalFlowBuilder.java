/*
 * Maps an OutLoraJoinMessage to a Completable. A zero activation completes at once. Otherwise the
 * flow opens a LoRa session through the owner, checks it with JoinSessionCheck and retries
 * according to RetryOnTimeout.
 */
package app.fakenode;

import app.dig.message.OutLoraJoinMessage;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

public final class ConditionalFlowBuilder implements Function {
   public final FakeNode owner;

   @Override
   public final Object apply(Object value) {
      FakeNode owner = this.owner;
      OutLoraJoinMessage joinMessage = (OutLoraJoinMessage)value;
      Objects.requireNonNull(owner);
      io.reactivex.rxjava3.core.Completable result;
      if (joinMessage.isActivationZero()) {
         result = io.reactivex.rxjava3.core.Completable.complete();
      } else {
         LoraSessionCallable sessionCallable = new LoraSessionCallable(owner);
         // fromCallable runs the callable on every subscription, so each retry makes a fresh
         // session attempt.
         result = io.reactivex.rxjava3.core.Single.fromCallable(sessionCallable)
            .flatMapCompletable(new JoinSessionCheck(owner))
            .retryWhen(RetryOnTimeout.INSTANCE);
      }

      return result;
   }

   public ConditionalFlowBuilder(FakeNode owner) {
      this.owner = owner;
   }
}
