package app.fakenode;

import com.brivano.ls.lib.exceptions.LsLoraSessionException;

import app.dig.message.LoraSessionMessage;

public final class JoinSessionCheck implements i.a.a.e.e_2 {
    public final FakeNode node;

    public JoinSessionCheck(FakeNode node) {
        this.node = node;
    }

    /**
     * An activated join completes directly. Otherwise the result is built on node.closeSession()
     * and carries an LsLoraSessionException.
     */
    @Override
    public Object apply(Object obj) {
        FakeNode node = this.node;
        // obj must be a LoraSessionMessage or the cast throws ClassCastException.
        LoraSessionMessage message = (LoraSessionMessage)obj;
        return message.isJoinActivated()
            ? i.a.a.f.e.a.d.a
            : node.closeSession().c(new i.a.a.f.e.a.e_2(new LsLoraSessionException("Lora join session not activated")));
    }
}
