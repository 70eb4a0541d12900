package app.node.mapping;

import com.brivano.ls.lib.exceptions.LsLoraSessionException;

import app.dig.message.LoraSessionMessage;

import i.a.a.b.b;
import i.a.a.f.e.a.d;

public final class LoraSessionCheck implements i.a.a.e.e_2 {

   public static final LoraSessionCheck INSTANCE = new LoraSessionCheck();

   @Override
   public final Object apply(Object value) {
       // An active join yields d.a; an inactive one yields an e_2 holding LsLoraSessionException.
       return
               ((LoraSessionMessage) value).isJoinActivated() ?
               (b) d.a :
               (b) new i.a.a.f.e.a.e_2(
                       new LsLoraSessionException(
                               "Lora join session not activated"
               ));
   }
}
