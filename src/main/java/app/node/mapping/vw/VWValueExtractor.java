package app.node.mapping.vw;

import app.dig.message.OutVWThresholdMessage;

public final class VWValueExtractor implements i.a.a.e.e_2 {

    public static final VWValueExtractor INSTANCE = new VWValueExtractor();

    @Override
    public Object apply(Object o) {
        OutVWThresholdMessage message = (OutVWThresholdMessage) o;
        // Keeps only the threshold, which VWSensorConfigMapper then receives as a Float.
        return message.threshold;
    }

}
