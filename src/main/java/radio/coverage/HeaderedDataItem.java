package radio.coverage;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable only when the given list implementation is; the list is kept as passed, not copied.
 */
public class HeaderedDataItem implements Serializable {

    /**
     * The header, i.e. the title of the item group.
     */
    public final String mHeader;

    /**
     * The data of the item group.
     */
    public final List<KeyValueItem> mData;

    public HeaderedDataItem(String header, List<KeyValueItem> data) {
        mHeader = header;
        mData = data;
    }

    @Override
    public String toString() {
        return "DataWithHeaderItem{"
                + "mHeader='"
                + mHeader
                + '\''
                + ", mData="
                + mData
                + '}';
    }
}
