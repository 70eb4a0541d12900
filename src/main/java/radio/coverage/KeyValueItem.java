/*
 * Serializable key/value string pair that HeaderedDataItem groups under a header; toString prints
 * both strings quoted.
 */
package radio.coverage;

import java.io.Serializable;

public class KeyValueItem implements Serializable {

    /**
     * The key.
     */
    public final String mKey;

    /**
     * The value.
     */
    public final String mValue;

    public KeyValueItem(String key, String value) {
        mKey = key;
        mValue = value;
    }

    @Override
    public String toString() {
        return "KeyValueDataItem{" + "mKey='" + mKey + '\'' + ", mValue='" + mValue + '\'' + '}';
    }
}
