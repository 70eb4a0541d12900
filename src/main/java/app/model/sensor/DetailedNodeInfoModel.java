/*
 * Describes one node: its id, model, network id, and firmware, serial, date, voltage and
 * temperature texts.
 */
package app.model.sensor;

public class DetailedNodeInfoModel {

    public String nodeId;
    public String model;
    public String serialNumber;
    public String networkId;
    public String firmware;
    public String nodeDate;
    public String inputVoltage;
    public String temperature;

    /**
     * Only the id, model and network id are set here; the other five fields stay null until
     * callers assign them. A null nodeSum throws NullPointerException.
     */
    public DetailedNodeInfoModel(NodeSummary nodeSum, String networkId) {
        this.nodeId = nodeSum.nodeId;
        this.model = nodeSum.model;
        this.networkId = networkId;
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names, and firmware appears as mFw; unset fields print as the
        // text null.
        return "DetailedNodeInfoModel{" +
                "mNodeId='" + nodeId + '\'' +
                ", mModel='" + model + '\'' +
                ", mSerialNumber='" + serialNumber + '\'' +
                ", mNetworkId='" + networkId + '\'' +
                ", mFw='" + firmware + '\'' +
                ", mNodeDate='" + nodeDate + '\'' +
                ", mInputVoltage='" + inputVoltage + '\'' +
                ", mTemperature='" + temperature + '\'' +
                '}';
    }
}
