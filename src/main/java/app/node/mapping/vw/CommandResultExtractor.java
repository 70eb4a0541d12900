/*
 * Reads the vwConfig field from a VW config reply; any other input type throws ClassCastException.
 */
package app.node.mapping.vw;

import app.dig.message.OutVWConfigMessage;
import io.reactivex.rxjava3.functions.Function;

public final class CommandResultExtractor implements Function {

    public static final CommandResultExtractor INSTANCE = new CommandResultExtractor();

    @Override
    public Object apply(Object o) {
        return ((OutVWConfigMessage) o).vwConfig;
    }

}
