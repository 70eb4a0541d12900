/*
 * Drives one remote sensor node over a shared MessageReceiver connection and exposes each node
 * operation as an RxJava Single, Completable, Flowable or Observable. Most requests follow one
 * pattern: build a RequestContext for the node id, register the reply classes it may accept, send
 * a typed message through getNodeConnection(), cast the reply and pass it to a mapping class that
 * turns it into success or an error. Multi-step operations chain Completables with andThen and
 * Completable.defer, and several begin with checkLoraSession. Each instance keeps state shared
 * across calls: node id, model code, expected reading classes, the registry's latest firmware, the
 * last saved reading, and serial number and uptime guarded by the instance lock. Subclasses supply
 * getNodeType and getSensorConfig.
 */
package com.brivano.ls.lib.nodes;

import com.brivano.ls.lib.config.NodeConfig;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.exceptions.LsException;
import com.brivano.ls.lib.exceptions.LsNodeConnectionUnavailable;
import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;
import com.brivano.ls.lib.exceptions.LsNotImplemented;
import com.brivano.ls.lib.exceptions.LsReplyTimeout;

import app.export.historic.ExportFactories;
import app.export.historic.HistoricData;
import app.firmware.upload.Firmware;
import app.firmware.upload.FirmwareRegistry;
import app.firmware.upload.FirmwareUploader;
import app.firmware.upload.FirmwareVersion;
import app.node.mapping.BaseNodeOkMapper;
import app.node.mapping.LocationListMapper;
import app.node.mapping.ClassMatchPredicate;
import app.node.mapping.ClassRegistrar;
import app.node.mapping.CommandWaitMapper;
import app.node.mapping.ConditionalRebootSupplier;
import app.node.mapping.DeviceStatusMapper;
import app.node.mapping.FieldExtractor;
import app.node.mapping.FirmwareVersionCheck;
import app.node.mapping.IsFlagSetPredicate;
import app.node.mapping.LoraCertModuleTask;
import app.node.mapping.LoraChannelGroupMapper;
import app.node.mapping.LoraSessionCheck;
import app.node.mapping.LoraSessionCheck2;
import app.node.lib.core.mapping.LoraSessionCheckSupplier;
import app.node.mapping.MaxRegionPowerMapper;
import app.node.mapping.NodeIdChangeFunction;
import app.node.mapping.NodeIdSupplier;
import app.node.mapping.NodeLookupFunction;
import app.node.mapping.NodeRadioInitializer;
import app.node.mapping.NodeValueFetcher;
import app.node.mapping.NotOkStatusFilter;
import app.node.mapping.OkResultMapper;
import app.node.mapping.OkResultMapperFour;
import app.node.mapping.OkResultMapperSix;
import app.node.mapping.OkResultMapperTwo;
import app.node.mapping.OkStatusForwarder;
import app.node.mapping.OkStatusHandler;
import app.node.mapping.OkStatusResponder;
import app.node.mapping.OkStatusTransformer;
import app.node.mapping.RadioConfigGetter;
import app.node.mapping.RadioConfigSupplier;
import app.node.mapping.RadioModeInitializer;
import app.node.mapping.RebootRunnable;
import app.node.mapping.SensorConfigApplier;
import app.node.mapping.SensorScanFunction;
import app.node.mapping.RadioConfigGetterTwo;
import app.node.mapping.ConditionalMetadataSupplier;
import app.node.mapping.ChannelValueGetter;
import app.node.mapping.SessionObservableMapper;
import app.node.mapping.VersionAtLeastPredicate;
import app.node.mapping.VersionAtLeastPredicateTwo;
import app.node.mapping.ZonedDateTimeMapper;
import app.node.session.MessageReceiver;
import app.node.session.RequestContext;
import app.node.session.RequestPipelineFactory;
import app.node.session.Timeout;
import app.dig.message.DigReadings;
import app.dig.message.HealthMessage;
import app.dig.message.LoraSessionMessage;
import app.dig.message.MessageHeader;
import app.dig.message.OutInfoMessage;
import app.dig.message.OutIntervalDataMessage;
import app.dig.message.OutLoraGeneralConfigMessage;
import app.dig.message.OutLoraJoinMessage;
import app.dig.message.OutLoraLinkCheckMessage;
import app.dig.message.OutLoraNetworkIdMessage;
import app.dig.message.OutRecoverAllDataMessagesWrapper;
import app.dig.message.OutResponseMessage;
import app.dig.message.TimedMessage;
import app.radio.message.ConfigMessage;
import app.radio.message.EpochTimeMessage;
import app.radio.message.GetTokenMessage;
import app.radio.message.IntervalDataMessage;
import app.radio.message.LoraCoverageMessage;
import app.radio.message.LoraCoverageTokenMessage;
import app.radio.message.NoPayloadMessage;
import app.radio.message.RadioChannelMaskMessage;
import app.radio.message.RadioIdMessage;
import app.radio.message.RadioInitMessage;
import app.radio.message.RadioKeyMessage;
import app.radio.message.RadioParamMessage;
import app.radio.message.RadioSetupMessage;
import app.radio.message.SecureRadioMessage;
import app.radio.message.SetChannelsMessage;
import app.radio.message.SetNodeIdV2Message;
import app.radio.message.BinaryMessage;
import app.radio.message.TypedMessage;
import g.i.b.a.h.r1.messages.GetHealthMessage;
import g.i.b.a.h.r1.messages.LoraCovTestMessage;
import g.i.b.a.h.r1.messages.RebootMessage;
import lora.messages.nodeinfo.GetNodeInfoExtendedMessage;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Completable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Base implementation of the node operations.
 */
public abstract class BaseNode<S extends SensorConfig> implements NodeGenerics<S> {

    private final Logger log = LoggerFactory.getLogger(BaseNode.class);
    /**
     * Node id placed in every RequestContext built here and passed to message constructors;
     * several methods unbox it to long, so it must be set before they run.
     */
    public Long nodeId = null;
    /**
     * Model code passed to the node type's getModelName when building historic data and node
     * configs, and returned by getModelCode.
     */
    private int prCode;
    /**
     * Reply classes a reading may arrive as; observeNodeInfo registers them in order as expected
     * reply types and validateReply rejects replies matching none of them.
     */
    private List<Class<? extends DigReadings>> readingClass;
    /**
     * Latest firmware the registry holds for this node type, looked up once in the constructor;
     * isUpdateAvailable compares against it and readRegister flashes its file.
     */
    private Firmware latestFirmware;
    /**
     * Set only by saveLastReading and read by getNodeInfo, which fails until a first reading is
     * saved.
     */
    private DigReadings lastReading;
    /**
     * Serial number cache written by setSerialNumber and read by getUptime, both synchronized on
     * this instance.
     */
    private Long serialNumber;
    /**
     * Value written by setUptime and read by getUptimeValue under the same instance lock as the
     * serial number.
     */
    private Long uptime;
    private static final int LORA_SESSION_MAX_CHECKS = 3;
    private static final int LORA_SESSION_CHECK_RETRY_DELAY_SEC = 10;

    /**
     * Leaves nodeId, readingClass and latestFirmware unset, so methods that use them
     * (validateReply, observeNodeInfo, isUpdateAvailable, readRegister, anything unboxing nodeId)
     * fail until they are assigned.
     */
    public BaseNode() {
    }

    /**
     * Divides {@code sampleRate} by {@code n} and rounds the result up.
     *
     * @param sampleRate Dividend.
     * @param n          Divisor.
     * @return The quotient rounded up to the next integer.
     */
    public static int divideRoundUp(int sampleRate, double n) {
        // Because n is a double the division is floating point and the result is then rounded up:
        // divideRoundUp(10, 4) gives 2.5 and returns 3, while divideRoundUp(8, 4) gives exactly
        // 2.0 and returns 2.
        return BigDecimal.valueOf(sampleRate / n)
                .setScale(0, RoundingMode.CEILING)
                .intValue();
    }

    /**
     * Throws instead of returning a value, so callers treat any exception as a rejected reply.
     */
    private void validateReply(MessageHeader nodeMessage) throws LsException {
        // A health message in place of a reading is reported with the uptime it carries, before
        // the class check runs.
        if (nodeMessage instanceof HealthMessage) {
            throw new LsException("Node didn't reply to reading but no reboot detected "
                    + "Uptime is: " + ((HealthMessage) nodeMessage).getUptime());
        }

        // Despite its name, matched is true when no class in readingClass satisfies
        // ClassMatchPredicate for the message, which is the case that fails.
        boolean matched = readingClass.stream().noneMatch(new ClassMatchPredicate(nodeMessage));
        if (matched) {
            throw new LsNotImplemented("Unexpected reply received");
        }
    }

    /**
     * Returns a completed Completable when both credentials are absent and an error when exactly
     * one is present; otherwise it authenticates in node-id mode and then sends the network
     * password as a radio key.
     */
    private CompletableSource configureNodeAuth(Long networkId, String networkPass,
                                      RadioConfig radioConfig) {
        if (networkId == null || networkPass == null) {
            if (networkId == null && networkPass == null) {
                log.info("Serial number and Network pass are null, "
                        + "skipping node authentication configuration");
                return Completable.complete();
            } else {
                return Completable.error(new LsException("Received invalid authentication parameters"));
            }
        }

        // Math.toIntExact throws ArithmeticException right here, not as an Rx error, if networkId
        // does not fit in an int.
        Completable step1 = this.sendAuthentication(Math.toIntExact(networkId), networkPass,
                true);
        // The radio key reply must be an OutResponseMessage for this node id; OkStatusResponder
        // then judges its status.
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutResponseMessage.class);
        RadioKeyMessage request = new RadioKeyMessage(radioConfig, this.nodeId,
                networkPass);
        Single<MessageHeader> step2 = this.getNodeConnection().request(request, requestContext);
        Completable step3 = step2.flatMapCompletable(new OkStatusResponder(this));
        // andThen keeps the order: the key message is acted on only after the authentication step
        // completes, and an error in the first step skips the second.
        return step1.andThen(step3);
    }

    /**
     * Configures the cloud authentication; skipped when both values are null.
     *
     * @param serialNumber  Serial number to configure.
     * @param encryptionKey Key used for the authentication.
     * @param radioConfig   Current radio configuration.
     * @return Next operation to execute
     */
    public CompletableSource configureCloudAuth(Integer serialNumber, String encryptionKey,
                                        RadioConfig radioConfig) {
        // Same both-or-neither rule as the other auth methods: two nulls skip the step, a single
        // null fails it.
        if (serialNumber == null || encryptionKey == null) {
            if (serialNumber == null && encryptionKey == null) {
                log.info("Cloud ID and Encryption pass are null, "
                        + "skipping node authentication configuration");
                return Completable.complete();
            } else {
                return Completable.error(new LsException("Received invalid authentication parameters"));
            }
        }

        // Authenticates with the serial number appended to the password-derived blocks (isCloud
        // false), then sends the network config carrying the same serial number.
        return sendAuthentication(serialNumber, encryptionKey, false)
                .andThen(sendNetworkConfig(radioConfig, serialNumber));

    }

    // Defers the LoRa session check until subscription
    public Completable checkLoraSession() {
        // Completable.defer calls the supplier anew for every subscription, so each chain that
        // starts with checkLoraSession performs a fresh check at subscribe time rather than
        // reusing one from when the chain was built.
        LoraSessionCheckSupplier sessionCheck = new LoraSessionCheckSupplier(this);
        return Completable.defer(sessionCheck);
    }

    @Override
    public Observable<HistoricData> measureSamples(List<TimedMessage> device_status, ZoneId zoneId,
                                                   double lat, double lon) {
        // Reads the firmware version first so DeviceStatusMapper gets it together with the status
        // list, time zone and coordinates.
        return fetchFirmwareVersion()
                .flatMapObservable(new DeviceStatusMapper(this, device_status, zoneId, lat, lon));

    }

    @Override
    public abstract NodeType getNodeType();

    /**
     * Registers replyClass as the only accepted reply type and sends a ConfigMessage for
     * configType; cast fails with ClassCastException if some other type is delivered.
     */
    public <S extends MessageHeader> Single<S> requestReply(Class<S> replyClass,
                                                               ConfigMessage.ConfigType configType) {
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(replyClass);
        ConfigMessage configPayload = new ConfigMessage(configType);
        return this.getNodeConnection().request(configPayload, requestContext).cast(replyClass);
    }

    public Single<LoraSessionMessage> getRadioStatus() {

        // A RadioInitMessage is sent here to read status; the reply must be a LoraSessionMessage
        // for this node id.
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(LoraSessionMessage.class);
        RadioInitMessage getStatusMsg = new RadioInitMessage();
        return this.getNodeConnection().request(getStatusMsg, requestContext)
                .cast(LoraSessionMessage.class);
    }

    @Override
    public Completable setNextWakeup(long nodeId) {
        // The current id is captured before the change and unboxed, so nodeId must be non-null;
        // the context uses the new id with id checking off so a health reply under either id is
        // accepted.
        final long oldNodeId = this.nodeId;
        RequestContext requestContext = new RequestContext(nodeId);
        requestContext.checkNodeId = false;
        requestContext.types.add(HealthMessage.class);
        // 10 * 1000 is a 10 000 ms wait handed to NodeIdChangeFunction together with both ids.
        NodeIdChangeFunction action1 = new NodeIdChangeFunction(this, nodeId, requestContext, 10 * 1000, oldNodeId);
        // The firmware check runs first; NodeIdChangeFunction receives its boolean result and
        // decides what to send.
        return this.isFirmwareSupported(SetNodeIdV2Message.defaultTag).flatMapCompletable(action1);
    }

    @Override
    public Single<DigReadings> observeNodeInfo() {
        // Populate expected reply classes
        RequestContext requestContext = new RequestContext(this.nodeId);
        // forEachOrdered keeps readingClass order when registering the expected reply types in the
        // shared context.
        this.readingClass.stream().forEachOrdered(new ClassRegistrar(requestContext));

        // The sensor count result and the prepared context are both given to SensorScanFunction,
        // which performs the scan.
        return this.getSensorCount().flatMap(new SensorScanFunction(this, requestContext));
    }

    @Override
    public abstract Single<S> getSensorConfig();

    @Override
    public Single<Integer> getRegionChannel(int messageCount, int downloadInterval, RadioRegionsConfigs.RadioRegion region) {
        // Worked case: maxDataFit 60 gives a threshold of 72, so messageCount 80 returns 60 and
        // messageCount 50 returns 50 (five sixths of 60); casts to int truncate fractions.
        double maxDataFit = calculateMaxAirtime(region, downloadInterval);

        //Adding a 20% of margin
        if (messageCount > 6.0 * maxDataFit / 5) {
            return Single.just((int) maxDataFit);
        } else {
            return Single.just((int) (5.0 * maxDataFit / 6));
        }
    }

    @Override
    public Single<Integer> getChannelCount(RadioRegionsConfigs.RadioRegion region, int frequency) {
        // The polling interval feeds MaxRegionPowerMapper along with region and frequency to
        // produce the count.
        return getPollingInterval()
            .map(new MaxRegionPowerMapper(this, region, frequency));
    }

    @Override
    public Flowable<OutRecoverAllDataMessagesWrapper> getHistoricalData(ZonedDateTime startTime, ZonedDateTime endTime) {
        // Accepts only OutRecoverAllDataMessagesWrapper replies for this node id.
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutRecoverAllDataMessagesWrapper.class);
        MessageReceiver connection = this.getNodeConnection();
        // The request stays open up to 40 000 ms; takeUntil emits the first wrapper for which
        // IsFlagSetPredicate is true and then completes the stream.
        return connection.requestObservable(new LoraCoverageMessage(startTime, endTime),
                requestContext, 40 * 1000).cast(OutRecoverAllDataMessagesWrapper.class)
                .takeUntil(IsFlagSetPredicate.INSTANCE);
    }

    @Override
    public DigReadings getNodeInfo() throws LsNodeInfoUnavailable {
        // The field is read once into a local so the null check and the return see the same
        // reading.
        DigReadings currentSample = lastReading;

        if (currentSample == null) {
            log.error("Requested last reading but none available yet");
            throw new LsNodeInfoUnavailable("No reading available yet");
        }

        return currentSample;
    }


    @Override
    public Single<RadioConfig> getRadioConfig() {
        // Requests the LORA_GENERAL config block and lets LoraChannelGroupMapper build the
        // RadioConfig from it.
        return this.requestReply(OutLoraGeneralConfigMessage.class,
                ConfigMessage.ConfigType.LORA_GENERAL).flatMap(new LoraChannelGroupMapper(this));
    }

    @Override
    public Completable restartNode() {
        // The old id is unboxed, so nodeId must be set; it goes both into the outgoing context and
        // into NodeLookupFunction to compare with the id the node reports after restart.
        final long oldNodeId = this.nodeId;
        RequestContext outRequest = new RequestContext(oldNodeId);
        outRequest.types.add(OutResponseMessage.class);
        // A null id with checking off lets the post-restart health message match whatever id the
        // node comes back with.
        RequestContext inRequest = new RequestContext(null);
        inRequest.checkNodeId = false;
        inRequest.types.add(HealthMessage.class);
        // Order: LoRa session check, GetTokenMessage with a 5 000 ms wait for an OK reply, then
        // listening on the responses stream through RequestPipelineFactory for up to 10 000 ms for
        // the first health message, which NodeLookupFunction evaluates.
        return this.checkLoraSession().andThen(this.getNodeConnection()
                .requestAndWait(new GetTokenMessage(), outRequest, 5 * 1000)
                .flatMapCompletable(new OkResultMapperSix(this))
                .andThen(this.getNodeConnection().responses.compose(new RequestPipelineFactory(this.getNodeConnection(), inRequest, 10 * 1000)).firstOrError())
                .cast(HealthMessage.class)
                .flatMapCompletable(new NodeLookupFunction(this, oldNodeId)));
    }

    @Override
    public synchronized Single<Long> getUptime(boolean update) {
        // Only a request with update true and an empty cache goes to the node; the fetched serial
        // number is returned but not written back to the cache.
        if (update && serialNumber == null) {
            return this.getNodeInfo2().map(OutInfoMessage::getSerialNumber);
        } else {
            return Single.just(serialNumber);
        }
    }

    @Override
    public Single<Long> getTimestamp() {

        // Observe for node packets
        RequestContext observeContext = new RequestContext(this.nodeId);
        // Only OutResponseMessage replies for this node id are observed during the test.
        observeContext.types.add(OutResponseMessage.class);

        TypedMessage sensorTest = new LoraCoverageTokenMessage();
        MessageReceiver connection = this.getNodeConnection();
        // publish().autoConnect(1) shares one upstream subscription: the first subscriber starts
        // the request, and SessionObservableMapper later reads further replies from the same
        // stream without a second request.
        Flowable covTestComplete = connection
                .requestObservable(sensorTest, observeContext, 60 * 1000)
                .publish()
                .autoConnect(1)
                .cast(OutResponseMessage.class);
        //Clear session data

        Completable clearData = this.clearData();

        // After clearData completes, non-OK replies are skipped and the first OK one triggers
        // SessionObservableMapper; the result is getBits(8, 32) of the sent payload, read when
        // this chain is built, and the 60 000 ms timeout covers everything after clearData.
        return clearData.andThen(covTestComplete.skipWhile(NotOkStatusFilter.INSTANCE).firstOrError()
                .flatMapCompletable(new SessionObservableMapper(covTestComplete))
                .andThen(Single.just(((LoraCovTestMessage) sensorTest.payload).getBits(8, 32)))
                .timeout(60 * 1000, TimeUnit.MILLISECONDS, Single.<Long>error(new LsReplyTimeout("Node didn't finish Coverage Test before timeout"))));
    }

    @Override
    public Single<HealthMessage> getNodeStatus(boolean checkNodeId) {
        RequestContext requestContext = new RequestContext(this.nodeId);
        // With checkNodeId false the caller accepts a health message from a node whose id differs
        // from nodeId.
        requestContext.checkNodeId = checkNodeId;
        requestContext.types.add(HealthMessage.class);
        return this.getNodeConnection().request(new GetHealthMessage(), requestContext)
                .cast(HealthMessage.class);
    }

    @Override
    public Single<OutIntervalDataMessage> getIntervalData() {
        // Observe for node packets
        RequestContext observeContext = new RequestContext(this.nodeId);
        // Only OutIntervalDataMessage replies for this node id count as the answer.
        observeContext.types.add(OutIntervalDataMessage.class);

        BinaryMessage sensorTest = new IntervalDataMessage();
        MessageReceiver connection = this.getNodeConnection();
        return connection.request(sensorTest, observeContext).cast(OutIntervalDataMessage.class);
    }

    @Override
    public Completable startSampling() {
        // LoraSessionCheck.INSTANCE receives the radio status reply and decides success.
        return this.getRadioStatus().flatMapCompletable(LoraSessionCheck.INSTANCE);
    }

    @Override
    public Completable configureNodeBySerial(RadioConfig radioConfig, Integer samplingRate,
                                           Long serialNumber, String networkPass,
                                           boolean reboot) {
        // This path accepts only cloud radio configs; writeRadioConfig handles the other kind.
        if (!radioConfig.isCloudRadio()) {
            return Completable.error(new LsException("Can't configure cloud with a embedded radio config"));
        }
        // configureRadio is built immediately, while the later steps are wrapped in
        // Completable.defer so each is created only after the previous one completes and any error
        // stops the rest.
        Completable radioSetup = this.configureRadio(radioConfig);
        ChannelValueGetter step1 = new ChannelValueGetter(this, samplingRate);

        RadioConfigGetterTwo step2 = new RadioConfigGetterTwo(this, radioConfig);
        // The lambda delays the both-or-neither credential check until the step runs, so bad
        // credentials surface as an error in the chain.
        Supplier<CompletableSource> authStep = () -> this.configureNodeAuth(serialNumber, networkPass, radioConfig);
        // The reboot flag is left to ConditionalMetadataSupplier, the last step.
        ConditionalMetadataSupplier step3 = new ConditionalMetadataSupplier(this, reboot);

        return radioSetup
                .andThen(Completable.defer(step1))
                .andThen(Completable.defer(step2))
                .andThen(Completable.defer(authStep))
                .andThen(Completable.defer(step3));
    }

    @Override
    public Completable configureNode(RadioConfig radioConfig, Integer samplingRate,
                                          Integer serialNumber, String encryptionKey,
                                          boolean reboot) {
        // Same cloud-only rule as configureNodeBySerial; the two differ in their step classes and
        // in using configureCloudAuth with an Integer serial number and encryption key.
        if (!radioConfig.isCloudRadio()) {
            return Completable.error(new LsException("Can't configure cloud with a embedded radio config"));
        }
        Completable radioSetup = this.configureRadio(radioConfig);
        NodeValueFetcher step1 = new NodeValueFetcher(this, samplingRate);

        RadioConfigGetter step2 = new RadioConfigGetter(this, radioConfig);
        Supplier<CompletableSource> authStep = () -> this.configureCloudAuth(serialNumber, encryptionKey, radioConfig);
        // ConditionalRebootSupplier runs last and receives the reboot flag.
        ConditionalRebootSupplier step3 = new ConditionalRebootSupplier(this, reboot);

        return radioSetup
                .andThen(Completable.defer(step1))
                .andThen(Completable.defer(step2))
                .andThen(Completable.defer(authStep))
                .andThen(Completable.defer(step3));
    }

    @Override
    public Completable stopSampling() {
        this.log.info("Checking if firmware version requires fixes.");
        // The firmware version read from the node is handed to LoraCertModuleTask, which decides
        // what to apply.
        return this.fetchFirmwareVersion().flatMapCompletable(new LoraCertModuleTask(this));
    }

    public final Completable checkRebootStatus(MessageHeader nodeMessage,
                                                    boolean checkUptime) {
        // Outcomes: a non-health reply fails with LsNotImplemented; rebooted null fails only when
        // checkUptime is true; rebooted false always fails; rebooted true, or null with
        // checkUptime false, completes.
        if (nodeMessage instanceof HealthMessage) {
            //flag telling whether the node rebooted
            Boolean updated = ((HealthMessage) nodeMessage).getRebooted();

            if (updated == null && checkUptime) {
                return Completable.error(new LsException("No previous uptime information,"
                        + " can't know if node has rebooted"));
            } else if (updated != null && !updated) {
                return Completable.error(new LsException("Node hasn't rebooted"));
            } else {
                return Completable.complete();
            }
        } else {
            return Completable.error(new LsNotImplemented("Unexpected reply received"));
        }
    }

    public Single<FirmwareVersion> fetchFirmwareVersion() {
        // Each call sends a new info request through getNodeInfo2; the version is not cached here.
        return this.getNodeInfo2().map(OutInfoMessage::getFirmwareInfo);
    }

    public Long getNodeId() {
        return nodeId;
    }

    public MessageReceiver getNodeConnection() {
        // The connection is a static shared instance, so every node uses the same MessageReceiver.
        MessageReceiver connection = MessageReceiver.instance;

        if (connection != null) {
            return connection;
        }

        // The exception is thrown synchronously from the calling method, before any Rx chain
        // exists, so it does not reach onError handlers.
        throw new LsNodeConnectionUnavailable("Instance must be first created with a " +
                "NodeConnection");
    }

    public double calculateMaxAirtime(RadioRegionsConfigs.RadioRegion region, int downloadInterval) {
        // regionsMap must contain the region, otherwise get returns null and the field access
        // throws NullPointerException.
        int[] communicationArray = RadioRegionsConfigs.regionsMap.get(region).networkSizeArray;
        int sizeFactor = 0;
        // Keeps the first size at or above downloadInterval, or the last size if none is large
        // enough; an empty array leaves 0. With sizes {10, 50, 100}, an interval of 40 picks 50
        // and 200 picks 100.
        for (int size : communicationArray) {
            sizeFactor = size;
            if (size >= downloadInterval)
                break;
        }
        return sizeFactor * RadioRegionsConfigs.regionsMap.get(region).minSecondPerMessage;
    }

    @Override
    public long getLatency() {
        // Returns the node id unboxed, so it throws NullPointerException while nodeId is null.
        return this.nodeId;
    }

    @Override
    public Completable setStartTime(ZonedDateTime utcTime) {

        RequestContext requestContext = new RequestContext(this.nodeId);
        // Id checking is off so a health reply is accepted whatever id it carries.
        requestContext.checkNodeId = false;
        requestContext.types.add(HealthMessage.class);
        // After the LoRa session check, sends the epoch time, waits up to 10 000 ms for a health
        // message and passes it with the same time and timeout to ZonedDateTimeMapper.
        return this.checkLoraSession().andThen(this.getNodeConnection().requestAndWait(new EpochTimeMessage(utcTime), requestContext, 10 * 1000)
                .cast(HealthMessage.class).flatMapCompletable(new ZonedDateTimeMapper(this, utcTime, 10 * 1000)));
    }

    /**
     * Synchronized with setUptime, setSerialNumber and getUptime, which share the instance lock.
     */
    public synchronized Long getUptimeValue() {
        return uptime;
    }

    @Override
    public Single<NodeConfig<S>> getNodeConfig() {
        // The subclass's sensor config is combined into a NodeConfig by SensorConfigApplier.
        return getSensorConfig().flatMap(new SensorConfigApplier(this));
    }

    public final Single<Boolean> isFirmwareSupported(FirmwareVersion targetTag) {
        // The boolean comes from comparing the node's current firmware with targetTag through
        // VersionAtLeastPredicate.
        return this.fetchFirmwareVersion().map(new VersionAtLeastPredicate(targetTag));
    }

    @Override
    public Completable clearData() {
        // After the LoRa session check, requests the LORA_JOIN config and lets LoraSessionCheck2
        // judge the OutLoraJoinMessage reply.
        return this.checkLoraSession().andThen(this.requestReply(OutLoraJoinMessage.class, ConfigMessage.ConfigType.LORA_JOIN)
                .flatMapCompletable(new LoraSessionCheck2(this)));
    }

    public Completable validateResponseCode(MessageHeader nodeMessage,
                                                 OutResponseMessage.ResponseCode responseCode) {
        // Three outcomes: a non-response message fails with LsNotImplemented, the expected code
        // completes, and any other code fails with an LsException naming the received code.
        if (nodeMessage instanceof OutResponseMessage) {
            OutResponseMessage messageCast = (OutResponseMessage) nodeMessage;
            OutResponseMessage.ResponseCode code = messageCast.getResponseCode();
            if (code == responseCode) {
                log.debug("Received reply with expected response code - {}", code);
                return Completable.complete();
            } else {
                log.warn("Received unexpected response message - Got {}, expected {}",
                        messageCast.getResponseCode(), responseCode);
                return Completable.error(new LsException("Received unexpected response "
                        + messageCast.getResponseCode()));
            }
        } else {
            return Completable.error(new LsNotImplemented("Unexpected reply received"));
        }
    }

    @Override
    public Single<HealthMessage> getSensors() {
        // Asks for a health message with node id checking off.
        return this.getNodeStatus(false);
    }

    public Boolean isUpdateAvailable(FirmwareVersion version) {
        // latestFirmware must be set, since it is dereferenced here; the node needs an update when
        // its version compares lower than the registry's latest.
        log.debug("Current node's fw version {}. Latest version is {}.", version,
                latestFirmware.toString());
        return version.compareTo(latestFirmware.version) < 0;
    }

    @Override
    public RadioConfig getRegionRadioConfig(RadioRegionsConfigs.RadioRegion region) {
        // Builds the default config for the region with transmit power fixed at 15.
        RadioConfig.RadioConfigBuilder radioConfigBuilder =
                new RadioConfig.RadioConfigBuilder(region);
        radioConfigBuilder.txPower(15);
        return radioConfigBuilder.build();
    }


    @Override
    public Single<Long> getLastSeen() {
        // Requests the LORA_NET_ID config and FieldExtractor picks the value from the
        // OutLoraNetworkIdMessage.
        return this.requestReply(OutLoraNetworkIdMessage.class, ConfigMessage.ConfigType.LORA_NET_ID)
                .map(FieldExtractor.INSTANCE);
    }

    public HistoricData buildHistoricData(Long downloadStart, ZoneId zoneId,
                                                 double lat, double lon,
                                                 FirmwareVersion firmwareVersion,
                                                 List<TimedMessage> payloads) {

        // The factory is chosen from the first payload's class, so payloads must be non-empty and
        // factoryFor must return a factory for that class; the channel argument is null here.
        ExportFactories.ExportFactory dataCreator =
                ExportFactories.factoryFor(payloads.get(0).getClass());
        log.info("Building historic data for {} messages of type {}", payloads.size(),
                payloads.get(0).getClass().getSimpleName());
        HistoricData data = dataCreator.create(payloads, this.nodeId,
                downloadStart, this.getNodeType().getModelName(this.prCode), null);
        data.timezone = zoneId;
        data.latitude = lat;
        data.longitude = lon;
        data.fwVersion = firmwareVersion.toString();
        // Hardware version is always the literal "4", both here and in buildHistoricDataList.
        data.hwVersion = "4";
        return data;
    }

    @Override
    public int getModelCode() {
        return this.prCode;
    }

    public ObservableSource<List<HistoricData>> buildHistoricDataList(HistoricData.NodeKind kind,
                                                                  Long downloadStart,
                                                                  ZoneId zoneId, double lat,
                                                                  double lon,
                                                                  FirmwareVersion firmwareVersion,
                                                                  List<TimedMessage> payloads) {
        Observable result;

        // Same factory choice as buildHistoricData, but a null factory yields an empty Observable
        // instead of failing.
        ExportFactories.ExportFactory dataCreator =
                ExportFactories.factoryFor(payloads.get(0).getClass());
        log.info("Building historic data for {} messages of type {}", payloads.size(),
                payloads.get(0).getClass().getSimpleName());
        if (dataCreator != null) {
            ArrayList<HistoricData> historicDatas = new ArrayList<>();
            // When the first payload is of the kind's source class, one HistoricData is built per
            // column in kind.channels, in order; a kind with three columns yields three items and
            // one with none yields none. Otherwise a single item with a null column is built.
            if (kind.sourceClass.isInstance(payloads.get(0))) {
                for (HistoricData.NodeKind.Column chan : kind.channels) {
                    HistoricData data = dataCreator.create(payloads, this.nodeId,
                            downloadStart,
                            this.getNodeType().getModelName(this.prCode), chan);
                    data.timezone = zoneId;
                    data.latitude = lat;
                    data.longitude = lon;
                    data.fwVersion = firmwareVersion.toString();
                    data.hwVersion = "4";
                    historicDatas.add(data);
                }
            } else {
                HistoricData data = dataCreator.create(payloads, this.nodeId,
                        downloadStart,
                        this.getNodeType().getModelName(this.prCode), null);
                data.timezone = zoneId;
                data.latitude = lat;
                data.longitude = lon;
                data.fwVersion = firmwareVersion.toString();
                data.hwVersion = "4";
                historicDatas.add(data);
            }

            // Items are collected first and then emitted in list order.
            result = Observable.fromIterable(historicDatas);
        } else {
            result = Observable.empty();
        }

        return result;
    }

    @Override
    public Flowable<Integer> readRegister(int oldNodeId) {
        FirmwareUploader firmwareUploader = new FirmwareUploader();
        // The session check runs before flashing starts because checkLora precedes the flash in
        // the andThen chain.
        Completable checkLora = this.checkLoraSession();
        // Flashes the registry's latest firmware file to the given id, emitting progress integers;
        // subscribeOn moves the upload work onto the IO scheduler.
        Flowable<Integer> flash = firmwareUploader.flashAsync(this.latestFirmware.firmwareFile, oldNodeId)
                .subscribeOn(Schedulers.io());
        RebootRunnable reboot = new RebootRunnable(this);
        // RebootRunnable runs only when flashing completes normally, not after an error.
        Flowable progressAndReboot = flash.doOnComplete(reboot);
        return checkLora.andThen(progressAndReboot);
    }

    public NodeConfig buildNodeConfig(SensorConfig sensorConfig, RadioConfig radioConfig,
                                             FirmwareVersion firmwareVersion, Integer samplingR) {
        // Node id and model code come from this instance; the other values come from the
        // arguments, with only major and minor taken from the firmware version.
        NodeConfig.NodeConfigBuilder nodeConfig = new NodeConfig.NodeConfigBuilder<>(sensorConfig,
                this.prCode, this.nodeId);
        nodeConfig.setRadioConfig(radioConfig);
        nodeConfig.setSamplingRate(samplingR);
        nodeConfig.setFwVersionMajor(firmwareVersion.major);
        nodeConfig.setFwVersionMinor(firmwareVersion.minor);
        return nodeConfig.build();
    }

    @Override
    public NodeType.UsbPoweredInfo getUsbPowerInfo(HealthMessage health) {
        // Above 4.5 the node is considered USB powered
        if (health.batteryVoltage > 4.5) {
            // A reading of exactly 4.5 falls through to battery powered, since the test is
            // strictly greater than.
            return this.getNodeType().getUsbPoweredInfo();
        }
        return NodeType.UsbPoweredInfo.BATTERY_POWERED;
    }

    public Single<OutInfoMessage> getNodeInfo2() {
        // Used by fetchFirmwareVersion and getUptime; the reply must be an OutInfoMessage for this
        // node id.
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutInfoMessage.class);

        GetNodeInfoExtendedMessage getVersionMsg = new GetNodeInfoExtendedMessage();
        return this.getNodeConnection().request(getVersionMsg, requestContext)
                .cast(OutInfoMessage.class);
    }

    /**
     * Authenticates the node by sending a {@link SecureRadioMessage} whose key is derived
     * with SHA1.
     *
     * @param serialNumber Identifier used for the key or sent along with it.
     * @param password     Password used to derive the key.
     * @param isCloud      Whether the key is derived from {@code serialNumber} instead of the
     *                     node id.
     * @return The next flow to execute
     */
    public Completable sendAuthentication(int serialNumber, String password,
                                               boolean isCloud) {

        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutResponseMessage.class);
        SecureRadioMessage message;
        // Both branches build the key the same way: the id digits followed by the lowercased
        // NumberFormatter form of SHA1(password), hashed again with SHA1 and converted to shorts;
        // for id 1234 the input string starts with "1234".
        if (isCloud) {
            message = new SecureRadioMessage();
            String currentWrite = serialNumber + app.util.NumberFormatter.format(message.sha1(password)).toLowerCase();
            byte[] firstPart = message.sha1(currentWrite);
            short[] auth = message.toShorts(firstPart);
            // The same derived blocks fill both block arguments and the third argument is 0, so
            // the serial number only reaches the node as part of the hashed prefix.
            message.writeBlocks(auth, auth, 0);
        } else {
            // This branch uses the node id as the prefix and sends serialNumber as the third
            // writeBlocks argument; nodeId is unboxed and must be non-null.
            long oldNodeId = this.nodeId;
            message = new SecureRadioMessage();
            String currentWrite = oldNodeId + app.util.NumberFormatter.format(message.sha1(password)).toLowerCase();
            byte[] firstPart = message.sha1(currentWrite);
            short[] auth = message.toShorts(firstPart);
            message.writeBlocks(auth, auth, serialNumber);
        }
        // OkStatusTransformer turns the OutResponseMessage reply into completion or an error.
        return this.getNodeConnection().request(message, requestContext)
                .flatMapCompletable(new OkStatusTransformer(this));
    }

    public Completable configureRadio(RadioConfig radioConfig) {
        // Order is radio mode, then channel mask, then channels; the mask step is queued only
        // after setRadioConfig completes.
        Completable mode = this.setRadioConfig(radioConfig);
        //Config mask
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutResponseMessage.class);
        Completable firstBlock = mode.andThen(this.getNodeConnection().request(new RadioChannelMaskMessage(radioConfig), requestContext)
                .flatMapCompletable(new OkResultMapperFour(this)));

        //Config channels
        RequestContext channelRequestContext = new RequestContext(this.nodeId);
        channelRequestContext.types.add(OutResponseMessage.class);

        // Channels are sent only if at least one entry is positive; an empty array or one of all
        // zeros or negatives skips the message, while {0, 5, 0} sends it.
        long[] channels = radioConfig.getChannels();
        boolean shouldSendChannels = false;
        for (long channel : channels) {
            if (channel > 0) {
                shouldSendChannels = true;
                break;
            }
        }

        Completable secondBlock;
        // Each message gets its own RequestContext, both accepting OutResponseMessage for this
        // node id.
        if (shouldSendChannels) {
            secondBlock = this.getNodeConnection().request(new SetChannelsMessage(radioConfig),
                            channelRequestContext)
                    .flatMapCompletable(new OkStatusHandler(this));
        } else {
            secondBlock = Completable.complete();
        }

        return firstBlock.andThen(secondBlock);
    }

    @Override
    public Completable setRadioConfig(RadioConfig radioConfig) {
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutResponseMessage.class);
        // NodeRadioInitializer receives whether the firmware supports
        // RadioSetupMessage.commandInfo and sends the setup accordingly.
        return this.isFirmwareSupported(RadioSetupMessage.commandInfo)
                .flatMapCompletable(new NodeRadioInitializer(this, radioConfig, requestContext));
    }

    @Override
    public Completable disableRadio() {
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutResponseMessage.class);
        // Same firmware check as setRadioConfig; RadioModeInitializer chooses what to send from
        // the boolean.
        return this.isFirmwareSupported(RadioSetupMessage.commandInfo)
                .flatMapCompletable(new RadioModeInitializer(this, requestContext));
    }

    public Completable sendNetworkConfig(RadioConfig radioConfig,
                                              int serialNumber) {
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutResponseMessage.class);
        // This RadioKeyMessage carries an int serial number, unlike the one in configureNodeAuth,
        // which carries a password string.
        RadioKeyMessage request = new RadioKeyMessage(radioConfig, this.nodeId,
                serialNumber);
        return this.getNodeConnection().request(request, requestContext)
                .flatMapCompletable(new OkResultMapper(this));
    }

    @Override
    public Single<OutLoraLinkCheckMessage> getNodeSettings() {
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutLoraLinkCheckMessage.class);
        BinaryMessage lcTest = new NoPayloadMessage();
        MessageReceiver session = this.getNodeConnection();
        // Waits up to Timeout.LINK_CHECK_TEST.millis for an OutLoraLinkCheckMessage reply.
        return session.requestAndWait(lcTest, requestContext,
                Timeout.LINK_CHECK_TEST.millis).cast(OutLoraLinkCheckMessage.class);
    }

    /**
     * Store last reading in the node instance.
     *
     * @param reading reading to be stored.
     */
    public void saveLastReading(DigReadings reading) {
        // reading must be non-null because its timestamp is read for the log before it is stored.
        log.trace("Saving reading {} in node instance", reading.getTimestamp());
        lastReading = reading;
    }

    @Override
    public Single<Boolean> isSampling() {
        log.info("Checking if firmware update available");
        // Maps the node's firmware version through isUpdateAvailable, so the result is true when
        // the registry holds a newer version.
        return this.fetchFirmwareVersion().map(this::isUpdateAvailable);
    }

    /**
     * Shares the instance lock with getUptime so the cache is read and written consistently across
     * threads.
     */
    public synchronized void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void handleReply(MessageHeader reply) throws LsException {
        // Throws LsException or LsNotImplemented for a reply that is a health message or matches
        // none of the expected reading classes.
        this.validateReply(reply);
    }

    @Override
    public Completable setSampleRate(int values) {
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutResponseMessage.class);
        RadioParamMessage msg = new RadioParamMessage(values);
        // BaseNodeOkMapper decides whether the OutResponseMessage reply means success.
        return this.getNodeConnection().request(msg, requestContext)
                .flatMapCompletable(new BaseNodeOkMapper(this));
    }

    public synchronized void setUptime(long uptime) {
        this.uptime = uptime;
    }

    /**
     * getNodeType is abstract and is called here during construction, so a subclass's version runs
     * before that subclass's own fields are initialized and must not rely on them.
     */
    public BaseNode(List<Class<? extends DigReadings>> _readingClass, int prCode, long _nodeId) {
        this.nodeId = _nodeId;
        this.prCode = prCode;
        this.readingClass = _readingClass;
        this.latestFirmware = FirmwareRegistry.getFirmware(this.getNodeType());
    }

    public BaseNode(Class<? extends DigReadings> _readingClass, int prCode, long _nodeId) {
        // Collections.singletonList wraps the single class in an immutable one-element list.
        this(Collections.singletonList(_readingClass), prCode, _nodeId);
    }

    /**
     * Public so mapping classes holding this node can log through its logger.
     */
    public void logFixError(Throwable error) {
        this.log.error("Error applying fixes:", error);
    }

    public void logFixesApplied(FirmwareVersion firmwareVersion) {
        this.log.debug("Fixes applied for fw version {}.", firmwareVersion);
    }

    @Override
    public Completable writeRadioConfig(RadioConfig radioConfig, Integer samplingRate,
                                             Integer serialNumber, String password) {
        // The reverse of configureNode: only non-cloud radio configs are accepted here.
        if (radioConfig.isCloudRadio()) {
            return Completable.error(new LsException("Can't configure embedded with a cloud radio config"));
        } else {

            // Same deferred chain as configureNode, with network authentication as the last step
            // and no reboot step.
            Completable radioSetup = this.configureRadio(radioConfig);
            NodeIdSupplier step1 = new NodeIdSupplier(this, samplingRate);

            RadioConfigSupplier step2 = new RadioConfigSupplier(this, radioConfig);
            Supplier<CompletableSource> authStep = () -> this.configureNetworkAuth(serialNumber, password, radioConfig);

            return radioSetup
                    .andThen(Completable.defer(step1))
                    .andThen(Completable.defer(step2))
                    .andThen(Completable.defer(authStep));
        }
    }

    @Override
    public Completable powerOff() {
        RequestContext requestContext = new RequestContext(this.nodeId);
        // Id checking is off so the health message after the reboot is accepted whatever id it
        // carries.
        requestContext.checkNodeId = false;
        requestContext.types.add(HealthMessage.class);
        // After the session check, sends RebootMessage and waits up to Timeout.REBOOT.millis; a
        // reply timeout is turned into an explicit health request by recoverFromTimeout before
        // CommandWaitMapper checks the result.
        return this.checkLoraSession()
                .andThen(this.getNodeConnection()
                        .requestAndWait(new RebootMessage(), requestContext, Timeout.REBOOT.millis)
                        .onErrorResumeNext(this::recoverFromTimeout)
                        .flatMapCompletable(new CommandWaitMapper(this)));
    }

    public CompletableSource configureNetworkAuth(Integer networkId, String networkPass, RadioConfig radioConfig) {
        if (networkId == null || networkPass == null) {
            if (networkId == null && networkPass == null) {
                log.info("networkId and networkPass are null, skipping node authentication configuration");
                return Completable.complete();
            } else {
                return Completable.error(new LsException("Received invalid authentication parameters"));
            }
        }

        // The network config is sent before the secure key message, since step2 precedes step4 in
        // the chain.
        Completable step2 = this.sendNetworkConfig(radioConfig, networkId);
        // Sends the SHA1 derived write and read keys
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutResponseMessage.class);
        SecureRadioMessage secureRadioMessageMessage = new SecureRadioMessage();
        final String firstKeyStr = "WRITE_AUTH_SALT_PLACEHOLDER";
        // The two keys hash the same networkId digits and password but different fixed suffixes,
        // so the write and read keys differ; for networkId 42 the hashed strings start with "42".
        // The keys are computed when this method is called.
        byte[] firstKey = secureRadioMessageMessage.sha1(String.valueOf(networkId) + networkPass + firstKeyStr);
        final String secondKeyStr = "READ_AUTH_SALT_PLACEHOLDER";
        byte[] secondKey = secureRadioMessageMessage.sha1(String.valueOf(networkId) + networkPass + secondKeyStr);
        short[] firstKeyShorts = secureRadioMessageMessage.toShorts(firstKey);
        short[] secondKeyShorts = secureRadioMessageMessage.toShorts(secondKey);

        // Unlike sendAuthentication, the first and second blocks hold different keys, and
        // networkId is the third argument.
        secureRadioMessageMessage.writeBlocks(firstKeyShorts, secondKeyShorts, networkId);
        Completable step4 = this.getNodeConnection().request(secureRadioMessageMessage, requestContext)
                .flatMapCompletable(new OkStatusForwarder(this));
        return step2.andThen(step4);
    }

    @Override
    public Firmware getFirmwareInfo() {
        // This is the registry's latest firmware for the node type, not the version running on the
        // node.
        return this.latestFirmware;
    }

    @Override
    public Completable resetSensors() {
        // The node's current firmware version decides, in FirmwareVersionCheck, what the reset
        // sends.
        return this.fetchFirmwareVersion().flatMapCompletable(new FirmwareVersionCheck(this));
    }

    @Override
    public Completable applyRadioConfig(RadioConfig radioConfig) {
        RequestContext requestContext = new RequestContext(this.nodeId);
        requestContext.types.add(OutResponseMessage.class);
        // OkResultMapperTwo judges the reply to the RadioIdMessage built from the config.
        return this.getNodeConnection().request(new RadioIdMessage(radioConfig), requestContext)
                .flatMapCompletable(new OkResultMapperTwo(this));
    }

    public SingleSource recoverFromTimeout(Throwable throwable) {
        // Only a reply timeout is recovered, by asking for a health message with id checking off;
        // any other error is passed on unchanged.
        if (throwable instanceof LsReplyTimeout) {
            this.log.warn("Node didn't automatically reply with health message, asking for one");
            return this.getNodeStatus(false);
        } else {
            // A null throwable reaches this branch because instanceof is false for null, and it
            // throws NullPointerException.
            Objects.requireNonNull(throwable, "throwable is null");
            return Single.error(throwable);
        }
    }

    @Override
    public Single<Boolean> isConnected() {
        // The node's firmware is compared with version (2, 79, null) through
        // VersionAtLeastPredicateTwo.
        FirmwareVersion commandVersion = new FirmwareVersion(2, 79, null);
        return this.fetchFirmwareVersion().map(new VersionAtLeastPredicateTwo(commandVersion));
    }

    @Override
    public Observable<List<HistoricData>> measureAllSamples(List<TimedMessage> payloads, ZoneId zoneId,
                                                        double lat, double lon,
                                                        HistoricData.NodeKind kind) {
        // LocationListMapper gets the firmware version with the payloads, kind, zone and
        // coordinates; toList gathers all it emits and emits that list once, when its stream
        // completes.
        return this.fetchFirmwareVersion()
                .flatMapObservable(new LocationListMapper(this, payloads, kind, zoneId, lat, lon)).toList().toObservable();
    }

}
