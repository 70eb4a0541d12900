package com.brivano.ls.lib.nodes;

import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.config.radios.RadioRegionsConfigs;
import com.brivano.ls.lib.exceptions.LsNodeInfoUnavailable;

import app.export.historic.HistoricData;
import app.dig.message.DigReadings;
import app.dig.message.HealthMessage;
import app.dig.message.OutIntervalDataMessage;
import app.dig.message.OutLoraLinkCheckMessage;
import app.dig.message.OutRecoverAllDataMessagesWrapper;
import app.dig.message.TimedMessage;
import app.firmware.upload.Firmware;

import i.a.a.b.b;
import i.a.a.b.e_2;
import i.a.a.b.j_2;
import i.a.a.b.m_2;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

/**
 * Base interface for interacting with nodes.
 */
public interface Node {

    b applyRadioConfig(RadioConfig radioConfig);

    b clearData();

    /**
     * configureNode and writeRadioConfig take an Integer address, while configureRadioNode takes a
     * Long one.
     */
    b configureNode(
            RadioConfig radioConfig, Integer port, Integer address, String key,
            boolean isStartSamplingOnOn);

    b configureRadioNode(
            RadioConfig radioConfig, Integer port, Long address, String key,
            boolean isStartSamplingOnOn);

    b writeRadioConfig(
            RadioConfig radioConfig, Integer port, Integer address, String key);

    Firmware getFirmwareInfo();

    /**
     * Takes a node kind and returns a list of results for all messages, whereas measureSamples
     * returns a single result.
     */
    m_2<List<HistoricData>> measureAllSamples(List<TimedMessage> messages, ZoneId tzOffset,
                                              double latitude, double longitude, HistoricData.NodeKind nodeKind);

    m_2<HistoricData> measureSamples(List<TimedMessage> tlvData,
                                     ZoneId tzOffset,
                                     double latitude, double longitude);

    b restartNode();

    b setStartTime(ZonedDateTime time);

    b setNextWakeup(final long timeInSec);

    b stopSampling();

    b startSampling();

    b setRadioConfig(RadioConfig radioConfig);

    b setSampleRate(int sampleRate);

    j_2<HealthMessage> getNodeStatus(boolean ignoreCached);

    j_2<Long> getUptime(boolean ignoreCached);

    j_2<Long> getTimestamp();

    j_2<OutIntervalDataMessage> getIntervalData();

    j_2<HealthMessage> getSensors();

    j_2<Integer> getSensorCount();

    /**
     * Works on a health message the caller already holds, for example one obtained from
     * getNodeStatus.
     */
    NodeType.UsbPoweredInfo getUsbPowerInfo(HealthMessage statusMessage);

    long getLatency();

    int getModelCode();

    b powerOff();

    b resetSensors();

    RadioConfig getRegionRadioConfig(RadioRegionsConfigs.RadioRegion region);

    j_2<Boolean> isConnected();

    b clearNodeBuffer();

    j_2<OutLoraLinkCheckMessage> getNodeSettings();

    j_2<Long> getLastSeen();

    j_2<? extends DigReadings> observeNodeInfo();

    e_2<Integer> readRegister(int regNum);

    j_2<Integer> getPollingInterval();

    j_2<Boolean> isSampling();

    NodeType getNodeType();

    /**
     * Returns the readings directly rather than through j_2 like observeNodeInfo, and declares
     * LsNodeInfoUnavailable.
     */
    DigReadings getNodeInfo() throws LsNodeInfoUnavailable;

    /**
     * Takes the lowest channel and the channel count together with the region.
     */
    j_2<Integer> getRegionChannel(int minChannel, int channelCount, RadioRegionsConfigs.RadioRegion region);

    j_2<Integer> getChannelCount(RadioRegionsConfigs.RadioRegion region, int nodeModel);

    e_2<OutRecoverAllDataMessagesWrapper> getHistoricalData(ZonedDateTime timestampStart, ZonedDateTime timestampEnd);

    j_2<RadioConfig> getRadioConfig();
}
