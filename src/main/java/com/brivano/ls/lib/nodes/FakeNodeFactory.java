/*
 * Replaces NodeFactory's probing of a connected node with building an instance of a fake node
 * class by reflection. detectNode uses the type stored by setNodeType, while createNodeInstance
 * derives the type from the model code; both go through getNodeClass for the mapping and turn
 * reflection failures into LsRuntimeException after logging the class name.
 */
package com.brivano.ls.lib.nodes;

import com.brivano.ls.lib.exceptions.LsRuntimeException;

import app.fakenode.Analog4Node;
import app.fakenode.FakeDigNode;
import app.fakenode.FakeDynamicNode;
import app.fakenode.FakeInc15Node;
import app.fakenode.FakeNode;
import app.fakenode.Inc360AlarmNode2;
import app.fakenode.Inc360Node2;
import app.fakenode.LaserNode2;
import app.fakenode.LaserTil90Node2;
import app.fakenode.PicoNode2;
import app.fakenode.VWNode2;

import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FakeNodeFactory extends NodeFactory {
    /** Fake node type to create, set by the SessionManager */
    private NodeType nodeType;

    private Logger log = LoggerFactory.getLogger(FakeNodeFactory.class);

    public void setNodeType(NodeType nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * setNodeType must run first; a null type makes getNodeClass throw before the try, so the
     * caller gets the exception directly rather than an error Single. The instance is built at
     * call time and the returned Single just emits it.
     */
    @Override
    public Single<NodeGenerics<?>> detectNode() {

        Class<?> fakeNodeClazz = getNodeClass(nodeType);

        try{

            // getConstructor finds only a public no-argument constructor; a class without one
            // fails with NoSuchMethodException.
            FakeNode<?> fakeNodeInstance = (FakeNode<?>) fakeNodeClazz.getConstructor().newInstance();

            return Single.just(fakeNodeInstance);

        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException ex){
            log.error("Error building fake instance via reflection, ensure the constructor exists for the " + fakeNodeClazz.getSimpleName());
            throw new LsRuntimeException("Failed building new fake node instance via reflection");

        } catch (InvocationTargetException ex) {
            log.error("Error building fake instance via reflection, ensure the constructor exists for the " + fakeNodeClazz.getSimpleName());
            throw new LsRuntimeException("Failed building new fake node instance via reflection");
        }
    }

    /**
     * serialNumber plays no part, so every fake of a type is built the same way.
     */
    @Override
    public NodeGenerics<?> createNodeInstance(int modelCode, long serialNumber) {

        NodeType type = NodeType.fromModelCode(modelCode);
        Class<?> fakeNodeClazz = getNodeClass(type);

        try{
            return (NodeGenerics<?>) fakeNodeClazz.getConstructor().newInstance();
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException ex){
            log.error("Error building fake instance via reflection, ensure the constructor exists for the " + fakeNodeClazz.getSimpleName());
            throw new LsRuntimeException("Failed building new fake node instance via reflection");

        } catch (InvocationTargetException ex) {
            log.error("Error building fake instance via reflection, ensure the constructor exists for the " + fakeNodeClazz.getSimpleName());
            throw new LsRuntimeException("Failed building new fake node instance via reflection");
        }
    }

    /**
     * final keeps subclasses from changing the mapping; a null type or one with no case below
     * throws LsRuntimeException instead of returning null.
     */
    public final Class<? extends FakeNode<?>> getNodeClass(NodeType nodeType) {
        if(nodeType == null){
            log.error("Fake node type has not been set in the SessionManager");
            throw new LsRuntimeException("Fake node type has not been set in the SessionManager");
        }

        switch (nodeType) {
            case LS_G6_INC15:
                return FakeInc15Node.class;
            case LS_G6_INC360:
                return Inc360Node2.class;
            case LS_G6_INC360_ALARM:
                return Inc360AlarmNode2.class;
            case LS_G6_VW:
                return VWNode2.class;
            case LS_G6_LASER:
                return LaserNode2.class;
            case LS_G6_LASER_TIL90:
                return  LaserTil90Node2.class;
            case LS_G6_ANALOG4:
                return Analog4Node.class;
            case LS_G6_PICO:
                return PicoNode2.class;
            case LS_G6_DIG:
                return FakeDigNode.class;
            case LSG7ACL_BILH_VIB:
                return FakeDynamicNode.class;
            default:
                throw new LsRuntimeException("Missing fake implementation for " + nodeType);
        }
    }
}
