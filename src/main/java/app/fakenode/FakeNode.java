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
import app.dig.message.StatusMessage;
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

import i.a.a.b.b;
import i.a.a.b.j_2;
import i.a.a.f.e.a.d;
import i.a.a.f.e.c.k_2;
import i.a.a.f.e.c.l_2;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Simulated node base class. The setters and config methods here only change these public fields,
 * never a device.
 */
public abstract class FakeNode<S extends SensorConfig> implements NodeGenerics<S> {
	public static final Random random = new Random();
	public static final n.d.b log = n.d.c.b(FakeNode.class);

	public final SampleFactory dataSource;

	//saved info
	public RadioConfig radioConfig;
	public int samplingRate;
	public long nodeId;
	public long networkId;
	public Instant lastRebootTime;
	public DigReadings lastReading;

	public final int type;

	public final int serialNumber;

	public final Firmware deviceInfo;


	public FakeNode(int type) {
		// The serial falls in 10_000..60_000 inclusive, since nextInt(50_001) yields 0..50_000.
		int sn = random.nextInt(50_001) + 10_000;

		this.lastRebootTime = Instant.now();

		log.a("Initializing a fake node of type {} with serial number {} and nodeId {}", this.getClass().getSimpleName(), sn, (long) sn);

		this.type = type;
		this.serialNumber = sn;
		this.nodeId = sn; // we use the serial by default
		// getNodeType() is called from this constructor, so overrides must not read their own
		// subclass fields, which are not yet initialized at this point.
		this.deviceInfo = FirmwareRegistry.getFirmware(getNodeType());
		this.dataSource = new SampleFactory(serialNumber, type);

		setSamplingRate(30);
		// The network id falls in 200..50_199.
		setNetworkId(200 + random.nextInt(50_000));
		
		final RadioRegion Europe = RadioRegion.EUROPE;
		
		RadioConfigBuilder radioConfigBuilder = new RadioConfigBuilder(Europe);
		// The start-up channel is 30, while getRegionRadioConfig uses 15.
		radioConfigBuilder.setChannel(30);
		
		this.radioConfig = radioConfigBuilder.build();
		log.d("Replaced radio config with new values: {}", this.radioConfig);
	}
	
	@Override
	public abstract j_2<S> getSensorConfig();
	
	@Override
	public j_2<NodeConfig<S>> getNodeConfig() {
		log.n("Requesting node configuration");
		j_2<S> sensorConf = getSensorConfig();
		
		return sensorConf.f(new NodeConfigMapper<>(this));
	}
	
	@Override
	public b setStartTime(ZonedDateTime zonedDateTime) {
		log.d("Sending new time to the node, {}", zonedDateTime);
		return d.a.e(5, TimeUnit.SECONDS);
	}
	
	@Override
	public b powerOff() {
		// Resetting lastRebootTime changes the reboot time in the records built by getSensors,
		// getNodeStatus and getHistoricalData.
		lastRebootTime = Instant.now();

		log.j("sendNodeReboot");
		return d.a.e(5, TimeUnit.SECONDS);
	}
	
	@Override
	public b applyRadioConfig(RadioConfig radioConfig) {
		// Same effect as setRadioConfig.
		this.radioConfig = radioConfig;
		log.d("Replaced radio config with new values: {}", radioConfig);
		return d.a;
	}

	@Override
	public b setRadioConfig(RadioConfig radioConfig) {
		this.radioConfig = radioConfig;
		log.d("Replaced radio config with new values: {}", radioConfig);
		return d.a;
	}
	
	@Override
	public b clearBuffer() {
		// Only region and channel are carried over from the previous config; nothing else from it
		// is passed to the builder.
		RadioConfigBuilder bulder = new RadioConfigBuilder(radioConfig.getRegion());
		bulder.setChannel(radioConfig.getChannel());
		bulder.setRadioEnabled(false);
		this.radioConfig = bulder.build();
		
		log.d("Replaced radio config with new values: {}", radioConfig);
		log.n("Turned radio off");

		return d.a;
	}
	
	@Override
	public b configureNode(RadioConfig radioConfig, Integer samplingRate, Integer networkId, String networkPass, boolean powerOff) {
		log.n("Sending full config for cloud v1");
		this.radioConfig = radioConfig;
		log.d("Replaced radio config with new values: {}", radioConfig);
		// The network id is applied only when both id and password are non-null; the password
		// itself is never stored.
		if (networkId != null && networkPass != null) {
			this.setNetworkId(networkId); 
		} else 
			log.o("Skipped setting radio authentication since cloudId and encryptionPass fields are null");

	
		// powerOff also resets lastRebootTime.
		if (powerOff) {
			return powerOff();
		} else
			return d.a;
	}
	
	@Override
	public j_2<RadioConfig> getRadioConfig() {
		return j_2.j(radioConfig);
	}
	
	@Override
	public b configureRadio(RadioConfig radioConfig, Integer samplingRate, Long networkId, String networkPass, boolean powerOff) {
		log.n("Sending full config for cloud v2");
		this.radioConfig = radioConfig;
		log.d("Replaced radio config with new values: {}", radioConfig);
		
		if (powerOff) {
			return powerOff();
		} else
			return d.a;

	}
	
	@Override
	public i.a.a.b.m_2<HistoricData> measureSamples(List<TimedMessage> dataToSend, ZoneId zoneString, double latitude, double longitude) {
		return getFirmwareSource().h(new HistoricReadingsFlow(this, dataToSend, zoneString, latitude, longitude));
	}

	@Override
	public i.a.a.b.m_2<List<HistoricData>> measureSampleBatches(List<TimedMessage> dataToSend, ZoneId zoneString, double latitude, double longitude, HistoricData.ExportMode exportMode) {
		return ((i.a.a.f.c.c) getFirmwareSource().h(new HistoricReadingsListFlow(this, dataToSend, exportMode, zoneString, latitude, longitude)).l()).b();
	}

	public j_2<FirmwareVersion> getFirmwareSource() {
		// A new TimedSampleNode is built on every call, and only its timeInfo is used.
		TimedSampleNode month = new TimedSampleNode(
				dataSource.nodeId,
				dataSource.groupId,
				dataSource.port,
				deviceInfo.version);

		return j_2.j(month.timeInfo);
	}
	
	public final void setNetworkId(int networkId) {
		this.networkId = networkId;
		log.d("New network id is {}", networkId);
	}
	
	public final void setSamplingRate(int samplingRate) {
		this.samplingRate = samplingRate;
		log.d("New sampling rate is {}", samplingRate);
	}

	@Override
	public b setNextWakeup(long nodeId) {
		log.d("Sending new node ID to the node, {}", nodeId);

		// This replaces nodeId. getLatency, the readings and FactoryResetTask all read the new
		// value.
		this.nodeId = nodeId;
		return d.a.e(5, TimeUnit.SECONDS);
	}

	@Override
	public b setSampleRate(int sampleRate) {
		this.samplingRate = sampleRate;
		log.d("New sampling rate is {}", sampleRate);

		return d.a;
	}
	
	@Override
	public int getRetryCount() {
		// Returns the constructor's type: 62 in FakeDigNode, 73 in FakeInc15Node, 86 in
		// FakeDynamicNode.
		return type;
	}

	@Override
	public b stopSampling() {
		return d.a;
	}

	@Override
	public b startSampling() {
		return d.a;
	}
	
	@Override
	public j_2<Boolean> isSampling() {
		log.n("Checking if firmware update available");
		
		return getFirmwareSource().k(new FirmwareUpdateCheck(this));
	}
	
	@Override
	public b resetSensors() {
		return getFirmwareSource().g(new FirmwareVersionChecker(this));
	}
	
	@Override
	public long getLatency() {
		// Returns nodeId. Subclasses narrow it to int when building readings.
		return nodeId;
	}
	
	@Override
	public j_2<Boolean> isConnected() {
		return getFirmwareSource().k(ThresholdFilter.INSTANCE);
	}

	@Override
	public DigReadings getNodeInfo() throws LsNodeInfoUnavailable {
		log.d("Requested last stored node reading, values are {}", lastReading);
		// Throws until lastReading has been assigned; the constructor never assigns it.
		if (lastReading != null) {
			return lastReading;
		} else {
			throw new LsNodeInfoUnavailable("No reading available yet");
		}
	}

	@Override
	public j_2<Long> getLastSeen() {
		return j_2.j(networkId);
	}

	@Override
	public j_2<DigReadings> observeNodeInfo() {
		// The reading is created once, when this method runs, not each time the result is
		// consumed.
		DigReadings obs = createReading();

		return j_2.j(obs)
				.e(ReadingCallback.INSTANCE)
				.e(new LastReadingSetter(this)).d(3, TimeUnit.SECONDS);
	}

	public abstract DigReadings createReading();

	@Override
	public j_2<Long> getTimestamp() {
		log.n("Requested a coverage test");
		return j_2.j(Instant.now().getEpochSecond());
	}

	@Override
	public j_2<HealthMessage> getSensors() {
		// A fresh record is built on each call from the current lastRebootTime.
		TimedReading reading = dataSource.buildRecord(lastRebootTime, deviceInfo.version);

		return new l_2<>(reading);
	}

	@Override
	public j_2<Integer> getRegionChannel(int timeOnAir, int packagesToSend, RadioRegion region) {
		// ts is the minimum seconds for all packages, e.g. 10 packages at 3.6 s each give 36.0.
		double ts = packagesToSend * RadioRegionsConfigs.regionsMap.get(region).minSecondPerMessage;
		// With ts 36.0 the threshold is 43.2: a timeOnAir of 50 returns 36, and 43 returns 30. The
		// int casts drop fractions.
		if (timeOnAir > ts * 6.0 / 5.0)
			return j_2.j(((int) ts));
		else
			return j_2.j(((int) (ts * 5.0 / 6.0)));
	}

	@Override
	public j_2<Integer> getChannelCount(RadioRegion region, int timeOnAir) {
		return getPollingInterval().k(new RegionMinIntervalCalculator(this, region, timeOnAir));
	}
	
	@Override
	public RadioConfig getRegionRadioConfig(RadioRegion region) {
		RadioConfigBuilder radioConfigBuilder = new RadioConfigBuilder(region);
		// Uses channel 15 for any region and leaves this node's radioConfig unchanged.
		radioConfigBuilder.setChannel(15);
		return radioConfigBuilder.build();	
	}
	
	@Override
	public b writeRadioConfig(RadioConfig radioConfig, Integer samplingRate,
			Integer networkId, String networkPass) {
		log.n("Sending full config for embedded");
		this.radioConfig = radioConfig;
		log.d("Replaced radio config with new values: {}", radioConfig);
		// Unlike configureNode and configureRadio, this path applies the sampling rate when one is
		// given.
		if (samplingRate != null) {
			setSamplingRate(samplingRate);
		}
		if (networkId != null && networkPass != null) {
			this.setNetworkId(networkId); 
		} else 
			log.o("Skipped setting radio authentication since networkId and networkPass fields are null");
		
		return d.a;

	}

	@Override
	public b clearData() {
		Callable<Boolean> joinTest = new JoinConfigCallable(this);

		return new k_2<>(joinTest).g(new ConditionalFlowBuilder(this));
	}

	@Override
	public i.a.a.b.e_2<OutRecoverAllDataMessagesWrapper> getHistoricalData(ZonedDateTime from, ZonedDateTime to) {
		log.b("Requested a data recovery from {} to {}", from, to);
		final int messagesPerSec = 500;
		final int maxPayload = 240;

		OutRecoverAllDataMessagesWrapper msg = new OutRecoverAllDataMessagesWrapper(nodeId, type);

		ArrayList<TimedMessage> datosASAM = new ArrayList<>();
		datosASAM.add(dataSource.buildRecord(lastRebootTime, deviceInfo.version));
		// createReading() must return a TimedMessage here, or the cast throws ClassCastException.
		datosASAM.add((TimedMessage) createReading());

		// This is negative when to is before from.
		long seconds = (to.toEpochSecond() - from.toEpochSecond());
		// Integer division drops a partial payload: one day (86_400 s) gives 360 messages, and so
		// does 86_500 s. toIntExact throws ArithmeticException past int range.
		int msgs = Math.toIntExact(seconds / maxPayload);
		// Only used in the log: for one day, 1e-6 * 500 / 240 * 86_400 = 0.18 seconds.
		double sleep = Math.pow(10.0, -6.0) * messagesPerSec / maxPayload * seconds;
		log.b("Sending a total of {} messages. Will take {} seconds to finish", msgs, sleep);
		return i.a.a.b.e_2.m(0L, msgs, 0L, messagesPerSec, TimeUnit.MICROSECONDS).n(new RecoveryBatchMapper(datosASAM, msg));
	}

	@Override
	public j_2<StatusMessage> getNodeSettings() {
		// now() is read twice, so the span is one day plus the time between the two reads.
		TimeRangeNode msg = new TimeRangeNode(dataSource.groupId, dataSource.port, ZonedDateTime.now().minusDays(1L), ZonedDateTime.now());

		return new l_2<>(msg);
	}

	@Override
	public j_2<HealthMessage> getNodeStatus(boolean full) {
		TimedReading reading = dataSource.buildRecord(lastRebootTime, deviceInfo.version);

		return new l_2<>(reading);
	}

	@Override
	public NodeType.UsbPoweredInfo getUsbPowerInfo(HealthMessage healthMessage) {
		// Only strictly above 4.5 V counts as USB powered; exactly 4.5 reports battery powered.
		if (healthMessage.batteryVoltage > 4.5)
			return getNodeType().getUsbPoweredInfo();
		else
			return NodeType.UsbPoweredInfo.BATTERY_POWERED;
	}

	@Override
	public j_2<Long> getUptime(boolean full) {
		// Reports the serial number.
		return j_2.j((long) serialNumber);
	}

	@Override
	public i.a.a.b.e_2<Integer> readRegister(int register) {
		log.n("Firmware flash requested");

		return i.a.a.b.e_2.m(1, 100, 0, 50, TimeUnit.MILLISECONDS)
				.n(Long::intValue)
				.i(i.a.a.f.b.a.d, i.a.a.f.b.a.d, new TimestampUpdater(this), i.a.a.f.b.a.c);
	}

	@Override
	public b restartNode() {
		log.n("Requested a factory reset");

		// FactoryResetTask removes the node from NodeCache under the nodeId it reads when it runs.
		return d.a.e(5, TimeUnit.SECONDS).f(new FactoryResetTask(this));
	}

	@Override
	public Firmware getFirmware() {
		return deviceInfo;
	}
	
	@Override
	public j_2<OutLoraLinkCheckMessage> getIntervalData() {
		// This local Random shadows the shared field. The count falls in 0..19.
		Random random = new Random();
		return new l_2<>(new CountNode(dataSource.groupId, dataSource.port, random.nextInt(20), 1));
	}
}
