/*
 * A minimal header contract: the product code and node id that every message reports.
 */
package app.dig.message;

public interface MessageHeader {
    int getPrCode();
    long getNodeId();
}
