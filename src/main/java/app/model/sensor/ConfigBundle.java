/*
 * Generic container holding string-keyed configs plus one advanced value of a second type;
 * equality and hashing both use these two fields by value.
 */
package app.model.sensor;

import java.util.Map;
import java.util.Objects;

public class ConfigBundle<Config, Advanced> {
    public Map<String, Config> configs;
    public Advanced advanced;

    public ConfigBundle(Map<String, Config> configs, Advanced advanced) {
        this.configs = configs;
        this.advanced = advanced;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class check rather than instanceof, so an instance of any subclass never equals
        // a plain ConfigBundle.
        if (o == null || ConfigBundle.class != o.getClass()) return false;
        ConfigBundle<?, ?> that = (ConfigBundle<?, ?>) o;
        return Objects.equals(advanced, that.advanced) &&
                Objects.equals(configs, that.configs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(advanced, configs);
    }
}
