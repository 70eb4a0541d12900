/*
 * Snapshot taken at construction: nodeId is the decimal text of node.getLatency(), and model is
 * the type's name for the node's model code.
 */
package app.model.sensor;

import com.brivano.ls.lib.nodes.Node;

public class NodeSummary {

    public final String nodeId;
    public final String model;

    public NodeSummary(Node node) {
        this.nodeId = Long.toString(node.getLatency());
        this.model = node.getNodeType().getModelName(node.getModelCode());
    }

}
