/*
 * Holds one flag saying whether sampling is enabled for an MDT digital node, together with a
 * sensor limit of 50.
 */
package com.brivano.ls.lib.nodes.dig;

public class DigMdtConfig {

    /**
     * This class only publishes the limit; nothing here checks against it.
     */
    public static final int MDT_MAX_SENSORS = 50;

    private final boolean isSamplingEnabled;

    public DigMdtConfig(boolean isSamplingEnabled) {
        this.isSamplingEnabled = isSamplingEnabled;
    }

    public boolean isSamplingEnabled() {
        return isSamplingEnabled;
    }

    @Override
    public String toString() {
        return "DigMdtConfig{" +
                "isSamplingEnabled=" + isSamplingEnabled +
                '}';
    }
}
