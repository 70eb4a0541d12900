package com.brivano.ls.lib.nodes.dynamic;

import app.node.dynamic.DynamicNodeSender;
import app.node.dynamic.DynamicConfigGetter;
import app.node.session.RequestContext;
import app.radio.message.ConfigMessage;
import g.i.b.a.h.r1.dynamicconfig.DynamicConfigMessage;
import app.dig.message.OutResponseMessage;
import app.vibration.parsers.VibrationMessage;

import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.nodes.BaseNode;
import com.brivano.ls.lib.nodes.NodeType;

import io.reactivex.rxjava3.core.Single;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Transmitter node of type LSG7ACL-BILH-VIB.
 */
public class DynamicNode extends BaseNode<SensorConfigDynamic> implements Dynamic {

    /** Maximum number of frames sent for one reading. */
    private static final int MAX_NUMBER_FRAMES = 2;
    /** Maximum time to take a reading, in seconds. */
    private static final int MAX_TAKE_READING_TIME_SEC = 30;
    /** Minimum sampling period, in seconds. */
    private static final int MIN_SAMPLING_RATE_TIME_SEC = 30;
    private static final NodeType nodeType = NodeType.LSG7ACL_BILH_VIB;
    private final Logger log = LoggerFactory.getLogger(BaseNode.class);

    public DynamicNode(int nodeUid, long nodeAddress) {
        super(VibrationMessage.class, nodeUid, nodeAddress);
    }

    @Override
    public Single<Integer> getChannelCount(RadioRegionsConfigs.RadioRegion radioRegionConfig, int atSpreadingFactor) {

        final double maxTakeReadingTimeSec = calculateMaxAirtime(radioRegionConfig, atSpreadingFactor);
        // The doubled airtime is used when it exceeds the reading-time floor of 30 s. For example,
        // 1.3 s of airtime gives 2.6, so the 30 s floor applies.
        final int frameCount =
            (int) Math.max(MAX_TAKE_READING_TIME_SEC, maxTakeReadingTimeSec * MAX_NUMBER_FRAMES);
        return Single.just(frameCount);
    }

    @Override
    public NodeType getNodeType() {
        return nodeType;
    }

    @Override
    public Single<SensorConfigDynamic> getSensorConfig() {

        // Reads use ConfigType.DYNAMIC_CONFIG and expect a DynamicConfigResponse. The reply is
        // then wrapped as SensorConfigDynamic.
        Single<SensorConfigDynamic> mapped = requestReply(lorawan.message.payloadparser.DynamicConfigMessage.class, ConfigMessage.ConfigType.DYNAMIC_CONFIG)
                .map(DynamicConfigGetter.INSTANCE)
                .doOnSuccess(dynamicInternalConfig -> log.error("Mapped to dynamic config"))
                .map(SensorConfigDynamic::new);

        /* Logs on completion, then logs errors, without changing the emitted values */
        Action onComplete = () -> log.error("Process completed");
        Single<SensorConfigDynamic> completionLogged = mapped.doOnSuccess(config -> onComplete.run());
        Consumer<Throwable> onError = throwable -> log.error("Error after mapping");
        return completionLogged.doOnError(onError);
    }

    @Override
    public Single<Integer> getSensorCount() {
        // Fixed at 30, whatever the device reports.
        return Single.just(30);
    }

    @Override
    public Single<Integer> getPollingInterval() {
        // The polling interval is pinned to the minimum sampling period of 30 s.
        return Single.just(MIN_SAMPLING_RATE_TIME_SEC);
    }

    @Override
    public Completable applySensorConfig(SensorConfigDynamic sensorConfig) {
        /* Casting to the specific config required by this model */
        final SensorConfigDynamic dynamicConfig = sensorConfig;

        // A config of any other type fails with ClassCastException on the cast above, before
        // anything is sent.
        RequestContext requestContext = new RequestContext(nodeId);

        // A config write is acknowledged with OutResponseMessage, not the DynamicConfigResponse
        // used when reading the config.
        requestContext.types.add(OutResponseMessage.class);
        return getNodeConnection().request(new DynamicConfigMessage(dynamicConfig.dynamicConfig), requestContext)
                .flatMapCompletable(new DynamicNodeSender(this));
    }
}
