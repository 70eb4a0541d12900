/*
 * Looks up the Provider keyed on the exact class passed to a and returns what it yields, cast to
 * that class, so only classes used as map keys are matched.
 */
package app.core.di;

import f.q.t;
import f.q.u;

import java.util.Map;

import javax.inject.Provider;

public class ViewModelFactory implements u {

    public final Map<Class<? extends t>, Provider<t>> providers;

    public ViewModelFactory(Map<Class<? extends t>, Provider<t>> providers) {
        this.providers = providers;
    }

    @Override
    public <T extends t> T a(Class<T> modelClass) {
        return (T) providers.get(modelClass).get();
    }
}
