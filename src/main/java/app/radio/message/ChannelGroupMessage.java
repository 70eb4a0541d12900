/*
 * Builds a group-id message on a SetNodeIdMessage payload. It puts the fixed token in 32 bits at
 * bit offset 8 and the group id in 16 bits at offset 40.
 */
package app.radio.message;

import g.i.b.a.h.r1.messages.SetNodeIdMessage;

public class ChannelGroupMessage extends TypedMessage<SetNodeIdMessage> {

    public static final long token = Long.parseLong("3127186170");

    public ChannelGroupMessage(int groupId) {
        super(new SetNodeIdMessage());

        payload.setBits(40, 16, groupId);
        payload.setBits(8, 32, token);
    }
}
