/*
 * Stateless mapper, shared through INSTANCE, that maps a NodeGenerics connection to the result of
 * its getUptime(true) call.
 */
package g.i.a.a.j0.e.setlastconfig;

import com.brivano.ls.lib.nodes.NodeGenerics;

import io.reactivex.rxjava3.functions.Function;

public final class EnableFlagFunction implements Function {
    public static final EnableFlagFunction INSTANCE = new EnableFlagFunction();

    @Override
    public final Object apply(Object o) {
        return ((NodeGenerics) o).getUptime(true);
    }
}
