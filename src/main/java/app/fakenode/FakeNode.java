/*
 * Simulates a sensor node in memory. Commands mostly overwrite fields such as radioConfig, nodeId,
 * samplingRate and networkId, and return Completables that finish at once or after a fixed delay.
 * Subclasses supply the node type, the sensor config and createReading, and this base class turns
 * them into readings, status records and historic exports. Many queries start from
 * getFirmwareSource, a Single of the firmware version, and hand that version to small function
 * classes such as NodeConfigMapper or FirmwareVersionChecker.
 */
package app.fakenode;

import com.brivano.ls.lib.config.NodeConfig;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioConfig.RadioConfigBuilder;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs.RadioRegion;
import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;
import com.brivano.ls.lib.nodes.NodeGenerics;
import com.brivano.ls.lib.nodes.NodeType;

import app.dig.message.DigReadings;
import app.dig.message.HealthMessage;
import app.dig.message.OutLoraLinkCheckMessage;
import app.dig.message.OutRecoverAllDataMessagesWrapper;
import app.dig.message.OutIntervalDataMessage;
import app.dig.message.TimedMessage;
import app.export.historic.HistoricData;
import app.sensor.simulation.CountNode;
import app.sensor.simulation.SampleFactory;
import app.sensor.simulation.TimeRangeNode;
import app.sensor.simulation.TimedReading;
import app.sensor.simulation.TimedSampleNode;
import app.firmware.upload.Firmware;
import app.firmware.upload.FirmwareRegistry;
import app.firmware.upload.FirmwareVersion;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public abstract class FakeNode<S extends SensorConfig> implements NodeGenerics<S> {
	/**
	 * This Random is static and shared by all fake nodes, and the constructor draws the serial
	 * number and network id from it; getNodeSettings uses its own local Random instead.
	 */
	public static final Random random = new Random();
	public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(FakeNode.class);

	/**
	 * Built once from serialNumber and type. Its nodeId, groupId and port feed getFirmwareSource,
	 * getIntervalData and getNodeSettings, and its buildRecord produces the status records.
	 */
	public final SampleFactory dataSource;

	//saved info
	public RadioConfig radioConfig;
	public int samplingRate;
	/**
	 * Starts equal to serialNumber and is replaced by setNextWakeup; restartNode, getLatency,
	 * getNodeId and the historic exports all use the current value.
	 */
	public long nodeId;
	public long networkId;
	/**
	 * Set at construction and reset each time powerOff is called; status records are built from
	 * it.
	 */
	public Instant lastRebootTime;
	/**
	 * Null until the Single from observeNodeInfo succeeds, so getNodeInfo throws until then.
	 */
	public DigReadings lastReading;

	/**
	 * The model code passed by the subclass: getModelCode returns it, and it also seeds the
	 * SampleFactory.
	 */
	public final int type;

	public final int serialNumber;

	public final Firmware deviceInfo;


	public FakeNode(int type) {
		// nextInt(50_001) yields 0 to 50000, so serial numbers fall in 10000 to 60000 inclusive;
		// for example, a draw of 123 gives 10123.
		int sn = random.nextInt(50_001) + 10_000;

		this.lastRebootTime = Instant.now();

		log.debug("Initializing a fake node of type {} with serial number {} and nodeId {}", this.getClass().getSimpleName(), sn, (long) sn);

		this.type = type;
		this.serialNumber = sn;
		this.nodeId = sn; // we use the serial by default
		// getNodeType can be overridden and runs before the subclass constructor body. The
		// subclasses here return constants, but an override that read subclass fields would see
		// their default values.
		this.deviceInfo = FirmwareRegistry.getFirmware(getNodeType());
		this.dataSource = new SampleFactory(serialNumber, type);

		setSamplingRate(30);
		// Network ids fall in 200 to 50199.
		setNetworkId(200 + random.nextInt(50_000));
		
		final RadioRegion Europe = RadioRegion.EUROPE;
		
		RadioConfigBuilder radioConfigBuilder = new RadioConfigBuilder(Europe);
		// The default radio config is the Europe region with slot time 30; getRegionRadioConfig
		// uses slot time 15 instead.
		radioConfigBuilder.slotTime(30);
		
		this.radioConfig = radioConfigBuilder.build();
		log.debug("Replaced radio config with new values: {}", this.radioConfig);
	}
	
	@Override
	public abstract Single<S> getSensorConfig();
	
	@Override
	public Single<NodeConfig<S>> getNodeConfig() {
		log.info("Requesting node configuration");
		// The sensor config is fetched first, and NodeConfigMapper then chains the firmware
		// version lookup onto it, so the result emits only after both Singles succeed.
		Single<S> sensorConf = getSensorConfig();
		
		return sensorConf.flatMap(new NodeConfigMapper<>(this));
	}
	
	@Override
	public Completable setStartTime(ZonedDateTime zonedDateTime) {
		log.debug("Sending new time to the node, {}", zonedDateTime);
		// Nothing is stored; the Completable just completes 5 seconds after subscription.
		return Completable.complete().delay(5, TimeUnit.SECONDS);
	}
	
	@Override
	public Completable powerOff() {
		// lastRebootTime changes when powerOff is called, not when the returned Completable
		// completes. configureNode and configureNodeBySerial with powerOff true therefore also
		// reset it at call time.
		lastRebootTime = Instant.now();

		log.debug("sendNodeReboot");
		return Completable.complete().delay(5, TimeUnit.SECONDS);
	}
	
	@Override
	public Completable applyRadioConfig(RadioConfig radioConfig) {
		this.radioConfig = radioConfig;
		log.debug("Replaced radio config with new values: {}", radioConfig);
		return Completable.complete();
	}

	@Override
	public Completable setRadioConfig(RadioConfig radioConfig) {
		this.radioConfig = radioConfig;
		log.debug("Replaced radio config with new values: {}", radioConfig);
		return Completable.complete();
	}
	
	@Override
	public Completable disableRadio() {
		// Only the region and slot time are copied from the current config before the radio is
		// disabled, so radioConfig must be non-null here.
		RadioConfigBuilder bulder = new RadioConfigBuilder(radioConfig.getRegion());
		bulder.slotTime(radioConfig.getSlotTime());
		bulder.radioEnabled(false);
		this.radioConfig = bulder.build();
		
		log.debug("Replaced radio config with new values: {}", radioConfig);
		log.info("Turned radio off");

		return Completable.complete();
	}
	
	@Override
	public Completable configureNode(RadioConfig radioConfig, Integer samplingRate, Integer networkId, String networkPass, boolean powerOff) {
		log.info("Sending full config for cloud v1");
		this.radioConfig = radioConfig;
		log.debug("Replaced radio config with new values: {}", radioConfig);
		// The network id is applied only when both the id and the password are non-null; the
		// password itself is not stored.
		if (networkId != null && networkPass != null) {
			this.setNetworkId(networkId); 
		} else 
			log.warn("Skipped setting radio authentication since cloudId and encryptionPass fields are null");

	
		if (powerOff) {
			return powerOff();
		} else
			return Completable.complete();
	}
	
	@Override
	public Single<RadioConfig> getRadioConfig() {
		return Single.just(radioConfig);
	}
	
	@Override
	public Completable configureNodeBySerial(RadioConfig radioConfig, Integer samplingRate, Long networkId, String networkPass, boolean powerOff) {
		log.info("Sending full config for cloud v2");
		this.radioConfig = radioConfig;
		log.debug("Replaced radio config with new values: {}", radioConfig);
		
		// Unlike configureNode, this method does not apply the networkId argument.
		if (powerOff) {
			return powerOff();
		} else
			return Completable.complete();

	}
	
	@Override
	public Observable<HistoricData> measureSamples(List<TimedMessage> dataToSend, ZoneId zoneString, double latitude, double longitude) {
		// HistoricReadingsFlow receives the firmware version and produces the HistoricData stream
		// for the given messages, zone and position.
		return getFirmwareSource().flatMapObservable(new HistoricReadingsFlow(this, dataToSend, zoneString, latitude, longitude));
	}

	@Override
	public Observable<List<HistoricData>> measureAllSamples(List<TimedMessage> dataToSend, ZoneId zoneString, double latitude, double longitude, HistoricData.NodeKind exportMode) {
		// ReadingMapper's items are gathered by toList, so the result emits a single List once
		// that observable completes.
		return getFirmwareSource().flatMapObservable(new ReadingMapper(this, dataToSend, exportMode, zoneString, latitude, longitude)).toList().toObservable();
	}

	public Single<FirmwareVersion> getFirmwareSource() {
		// A new TimedSampleNode is built from the SampleFactory ids and the firmware version on
		// each call, and only its timeInfo is returned.
		TimedSampleNode month = new TimedSampleNode(
				dataSource.nodeId,
				dataSource.groupId,
				dataSource.port,
				deviceInfo.version);

		return Single.just(month.timeInfo);
	}
	
	/**
	 * Because this method is final, the call from the constructor always runs this body and never
	 * a subclass override; the same holds for setSamplingRate.
	 */
	public final void setNetworkId(int networkId) {
		this.networkId = networkId;
		log.debug("New network id is {}", networkId);
	}
	
	public final void setSamplingRate(int samplingRate) {
		this.samplingRate = samplingRate;
		log.debug("New sampling rate is {}", samplingRate);
	}

	@Override
	public Completable setNextWakeup(long nodeId) {
		log.debug("Sending new node ID to the node, {}", nodeId);

		this.nodeId = nodeId;
		// nodeId is replaced at call time, and the returned Completable then completes after 5
		// seconds.
		return Completable.complete().delay(5, TimeUnit.SECONDS);
	}

	@Override
	public Completable setSampleRate(int sampleRate) {
		this.samplingRate = sampleRate;
		log.debug("New sampling rate is {}", sampleRate);

		return Completable.complete();
	}
	
	@Override
	public int getModelCode() {
		return type;
	}

	@Override
	public Completable stopSampling() {
		return Completable.complete();
	}

	@Override
	public Completable startSampling() {
		return Completable.complete();
	}
	
	@Override
	public Single<Boolean> isSampling() {
		log.info("Checking if firmware update available");
		
		// FirmwareUpdateCheck maps the firmware version to the Boolean that is emitted.
		return getFirmwareSource().map(new FirmwareUpdateCheck(this));
	}
	
	@Override
	public Completable resetSensors() {
		// Errors with LsUnsupportedFirmwareVersion when the firmware version is below the node
		// type's minimum, and otherwise completes.
		return getFirmwareSource().flatMapCompletable(new FirmwareVersionChecker(this));
	}
	
	@Override
	public Long getNodeId() {
		return nodeId;
	}

	@Override
	public long getLatency() {
		// Returns nodeId. The (int) casts in the subclasses' createReading keep only its low 32
		// bits.
		return nodeId;
	}
	
	@Override
	public Single<Boolean> isConnected() {
		// ThresholdFilter maps the firmware version to the emitted flag.
		return getFirmwareSource().map(ThresholdFilter.INSTANCE);
	}

	@Override
	public DigReadings getNodeInfo() throws LsNodeInfoUnavailable {
		log.debug("Requested last stored node reading, values are {}", lastReading);
		if (lastReading != null) {
			return lastReading;
		} else {
			throw new LsNodeInfoUnavailable("No reading available yet");
		}
	}

	@Override
	public Single<Long> getLastSeen() {
		return Single.just(networkId);
	}

	@Override
	public Single<DigReadings> observeNodeInfo() {
		// The reading is created when observeNodeInfo is called, not at subscription. lastReading
		// is stored on success before the 3-second delay elapses, so getNodeInfo can return it
		// while the Single is still delayed.
		DigReadings obs = createReading();

		return Single.just(obs)
				.doOnSuccess(FakeReadingLogger.INSTANCE)
				.doOnSuccess(new LastReadingSetter(this)).delay(3, TimeUnit.SECONDS);
	}

	public abstract DigReadings createReading();

	@Override
	public Single<Long> getTimestamp() {
		log.info("Requested a coverage test");
		// Returns the current time as epoch seconds.
		return Single.just(Instant.now().getEpochSecond());
	}

	@Override
	public Single<HealthMessage> getSensors() {
		TimedReading reading = dataSource.buildRecord(lastRebootTime, deviceInfo.version);

		return Single.just(reading);
	}

	@Override
	public Single<Integer> getRegionChannel(int timeOnAir, int packagesToSend, RadioRegion region) {
		// ts is packagesToSend times the region's minimum seconds per message. If timeOnAir is
		// more than 6/5 of ts the result is ts, and otherwise ts scaled by 5/6. For example, 10
		// packages at 3.6 s give ts 36, so timeOnAir 50 returns 36 and timeOnAir 40 returns 30.
		double ts = packagesToSend * RadioRegionsConfigs.regionsMap.get(region).minSecondPerMessage;
		if (timeOnAir > ts * 6.0 / 5.0)
			return Single.just(((int) ts));
		else
			return Single.just(((int) (ts * 5.0 / 6.0)));
	}

	@Override
	public Single<Integer> getChannelCount(RadioRegion region, int timeOnAir) {
		// The subclass's polling interval is mapped by RegionMinIntervalCalculator, together with
		// the region and timeOnAir.
		return getPollingInterval().map(new RegionMinIntervalCalculator(this, region, timeOnAir));
	}
	
	@Override
	public RadioConfig getRegionRadioConfig(RadioRegion region) {
		RadioConfigBuilder radioConfigBuilder = new RadioConfigBuilder(region);
		radioConfigBuilder.slotTime(15);
		return radioConfigBuilder.build();	
	}
	
	@Override
	public Completable writeRadioConfig(RadioConfig radioConfig, Integer samplingRate,
			Integer networkId, String networkPass) {
		log.info("Sending full config for embedded");
		this.radioConfig = radioConfig;
		log.debug("Replaced radio config with new values: {}", radioConfig);
		// samplingRate is applied only when it is non-null, and networkId only when both networkId
		// and networkPass are non-null.
		if (samplingRate != null) {
			setSamplingRate(samplingRate);
		}
		if (networkId != null && networkPass != null) {
			this.setNetworkId(networkId); 
		} else 
			log.warn("Skipped setting radio authentication since networkId and networkPass fields are null");
		
		return Completable.complete();

	}

	@Override
	public Completable clearData() {
		Callable<Boolean> joinTest = new JoinConfigCallable(this);

		// JoinConfigCallable runs at subscription, and ConditionalFlowBuilder turns its Boolean
		// into the Completable that is returned.
		return Single.fromCallable(joinTest).flatMapCompletable(new ConditionalFlowBuilder(this));
	}

	@Override
	public Flowable<OutRecoverAllDataMessagesWrapper> getHistoricalData(ZonedDateTime from, ZonedDateTime to) {
		log.debug("Requested a data recovery from {} to {}", from, to);
		final int messagesPerSec = 500;
		final int maxPayload = 240;

		OutRecoverAllDataMessagesWrapper msg = new OutRecoverAllDataMessagesWrapper(nodeId, type);

		ArrayList<TimedMessage> datosASAM = new ArrayList<>();
		datosASAM.add(dataSource.buildRecord(lastRebootTime, deviceInfo.version));
		// The cast requires createReading to return a TimedMessage; otherwise a ClassCastException
		// is thrown here.
		datosASAM.add((TimedMessage) createReading());

		// seconds / 240 is integer division. A one-day range of 86400 s gives 360 messages and a
		// logged estimate of 1e-6 * 500 / 240 * 86400 = 0.18 s, which matches 360 ticks 500 µs
		// apart. A range under 240 s gives 0 messages and an empty Flowable. toIntExact throws
		// ArithmeticException beyond int range, and a reversed range makes intervalRange throw
		// IllegalArgumentException.
		long seconds = (to.toEpochSecond() - from.toEpochSecond());
		int msgs = Math.toIntExact(seconds / maxPayload);
		double sleep = Math.pow(10.0, -6.0) * messagesPerSec / maxPayload * seconds;
		log.debug("Sending a total of {} messages. Will take {} seconds to finish", msgs, sleep);
		// Each tick is mapped by RandomMessagePicker, which is given the two prepared records and
		// the wrapper msg.
		return Flowable.intervalRange(0L, msgs, 0L, messagesPerSec, TimeUnit.MICROSECONDS).map(new RandomMessagePicker(datosASAM, msg));
	}

	@Override
	public Single<OutIntervalDataMessage> getIntervalData() {
		// Covers the last day up to now, using the SampleFactory's groupId and port.
		TimeRangeNode msg = new TimeRangeNode(dataSource.groupId, dataSource.port, ZonedDateTime.now().minusDays(1L), ZonedDateTime.now());

		return Single.just(msg);
	}

	@Override
	public Single<HealthMessage> getNodeStatus(boolean full) {
		TimedReading reading = dataSource.buildRecord(lastRebootTime, deviceInfo.version);

		return Single.just(reading);
	}

	@Override
	public NodeType.UsbPoweredInfo getUsbPowerInfo(HealthMessage healthMessage) {
		// Only a batteryVoltage strictly above 4.5 returns the node type's USB info; 4.5 or less
		// counts as battery powered.
		if (healthMessage.batteryVoltage > 4.5)
			return getNodeType().getUsbPoweredInfo();
		else
			return NodeType.UsbPoweredInfo.BATTERY_POWERED;
	}

	@Override
	public Single<Long> getUptime(boolean full) {
		return Single.just((long) serialNumber);
	}

	@Override
	public Flowable<Integer> readRegister(int register) {
		log.info("Firmware flash requested");

		// Emits 1 to 100, one value every 50 ms starting at once, so the last value comes at 4950
		// ms; TimestampUpdater then runs on completion.
		return Flowable.intervalRange(1, 100, 0, 50, TimeUnit.MILLISECONDS)
				.map(Long::intValue)
				.doOnComplete(new TimestampUpdater(this));
	}

	@Override
	public Completable restartNode() {
		log.info("Requested a factory reset");

		// After a 5-second delay, FactoryResetTask removes this node's current nodeId from
		// NodeCache.
		return Completable.complete().delay(5, TimeUnit.SECONDS).doOnComplete(new FactoryResetTask(this));
	}

	@Override
	public Firmware getFirmwareInfo() {
		return deviceInfo;
	}
	
	@Override
	public Single<OutLoraLinkCheckMessage> getNodeSettings() {
		// nextInt(20) gives 0 to 19; this local Random shadows the static field.
		Random random = new Random();
		return Single.just(new CountNode(dataSource.groupId, dataSource.port, random.nextInt(20), 1));
	}
}
