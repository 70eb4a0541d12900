/*
 * Rx function that sends a sensor-mode command to a DigNode and returns a Single of the first
 * mapped response. It builds a RequestContext for the node's id that accepts two message types. It
 * sends a SensorModeMessage built from the sensor type and sub-command captured at construction,
 * with a wait time chosen from the sensor type. Responses pass through ResponseMapper before the
 * first one is taken.
 */
package app.ui.sensorsettings.config;

import app.node.session.ResponseMapper;
import app.node.session.MessageReceiver;
import app.node.session.RequestContext;
import app.dig.message.DigSensorStatusMessage;
import app.dig.message.OutResponseMessage;
import app.radio.message.SensorModeMessage;
import com.brivano.ls.lib.exceptions.LsRuntimeException;
import com.brivano.ls.lib.nodes.BaseNode;
import com.brivano.ls.lib.nodes.dig.DigNode;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

public final class SensorReadRequestMapper implements Function {
    public final DigNode.TypeOfSensor typeOfSensor;
    public final SensorModeMessage.SensorSubCommand subCommand;

    public SensorReadRequestMapper(DigNode.TypeOfSensor typeOfSensor, SensorModeMessage.SensorSubCommand sensorSubCommand) {
        this.typeOfSensor = typeOfSensor;
        this.subCommand = sensorSubCommand;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        DigNode.TypeOfSensor typeOfSensor = this.typeOfSensor;
        SensorModeMessage.SensorSubCommand sensorSubCommand = this.subCommand;
        // The cast requires a DigNode. requireNonNull then rejects a null node before nodeId is
        // read.
        BaseNode node = (DigNode) obj;
        Objects.requireNonNull(node);
        RequestContext requestContext = new RequestContext(node.nodeId);
        // Only DigSensorStatusMessage and OutResponseMessage are registered on the context, so
        // these two types are the ones the request waits for.
        requestContext.types.add(DigSensorStatusMessage.class);
        requestContext.types.add(OutResponseMessage.class);
        MessageReceiver receiver = node.getNodeConnection();
        SensorModeMessage message = new SensorModeMessage(typeOfSensor, sensorSubCommand);
        // Wait time depends on the type of sensor.
        int timeout;
        // Ordinals 0, 1, 2, 3 and 5 use 0, ordinal 4 uses 40000 and ordinal 6 uses 20000. For
        // example, a type with ordinal 6 waits 20000. Any other ordinal throws before any message
        // is sent.
        switch (typeOfSensor.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
                timeout = 0;
                break;
            case 4:
                timeout = 40000;
                break;
            case 6:
                timeout = 20000;
                break;
            default:
                throw new LsRuntimeException("Invalid type of sensor");
        }
        // firstOrError turns the stream into a Single, which signals NoSuchElementException if the
        // stream completes without an item.
        return receiver.requestObservable(message, requestContext, timeout).flatMap(ResponseMapper.INSTANCE).firstOrError();
    }
}
