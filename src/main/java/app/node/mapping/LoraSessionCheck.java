/*
 * Turns a LoraSessionMessage into a Completable that completes when the join is activated and
 * fails with LsLoraSessionException otherwise.
 */
package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsLoraSessionException;

import app.dig.message.LoraSessionMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

public final class LoraSessionCheck implements Function {

   public static final LoraSessionCheck INSTANCE = new LoraSessionCheck();

   @Override
   public final Object apply(Object value) {
       // The failure is returned as Completable.error, not thrown, so subscribers see an onError
       // signal instead of an exception from apply.
       return
               ((LoraSessionMessage) value).isJoinActivated() ?
               Completable.complete() :
               Completable.error(
                       new LsLoraSessionException(
                               "Lora join session not activated"
               ));
   }
}
