/*
 * Function returning the name of a NamedIndexList; any other input throws ClassCastException.
 */
package app.dig.message;

import app.model.lists.NamedIndexList;

import java.util.function.Function;

public final class ValueExtractor2 implements Function {

    public static final ValueExtractor2 INSTANCE = new ValueExtractor2();

    @Override
    public final Object apply(Object t) {
        return ((NamedIndexList) t).name;
    }
}
