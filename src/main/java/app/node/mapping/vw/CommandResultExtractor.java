package app.node.mapping.vw;

import app.dig.message.OutVWConfigMessage;

public final class CommandResultExtractor implements i.a.a.e.e_2 {

    public static final CommandResultExtractor INSTANCE = new CommandResultExtractor();

    @Override
    public Object apply(Object o) {
        // Keeps only vwConfig; any other input type throws ClassCastException.
        return ((OutVWConfigMessage) o).vwConfig;
    }

}
