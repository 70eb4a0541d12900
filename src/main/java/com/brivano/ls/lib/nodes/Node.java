/*
 * Declares the operations every node exposes: radio and sampling setup, time and wake-up control,
 * status and sensor queries, sample decoding into historic data, firmware info and historical data
 * recovery. Most operations return RxJava Completable, Single, Observable or Flowable values for
 * callers to compose, while getLatency, getNodeId, getModelCode, getNodeType, getFirmwareInfo and
 * getRegionRadioConfig return plain values, and getNodeInfo returns directly and may throw the
 * checked LsNodeInfoUnavailable.
 */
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

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

/**
 * Base interface for interacting with nodes.
 */
public interface Node {

    Completable applyRadioConfig(RadioConfig radioConfig);

    Completable clearData();

    Completable configureNode(
            RadioConfig radioConfig, Integer port, Integer address, String key,
            boolean isStartSamplingOnOn);

    /**
     * Same inputs as configureNode except that the address is a Long rather than an Integer.
     */
    Completable configureNodeBySerial(
            RadioConfig radioConfig, Integer port, Long address, String key,
            boolean isStartSamplingOnOn);

    Completable writeRadioConfig(
            RadioConfig radioConfig, Integer port, Integer address, String key);

    Firmware getFirmwareInfo();

    /**
     * Unlike measureSamples, which emits one HistoricData at a time, this emits lists and also
     * takes the kind of node the data belongs to.
     */
    Observable<List<HistoricData>> measureAllSamples(List<TimedMessage> messages, ZoneId tzOffset,
                                              double latitude, double longitude, HistoricData.NodeKind nodeKind);

    Observable<HistoricData> measureSamples(List<TimedMessage> tlvData,
                                     ZoneId tzOffset,
                                     double latitude, double longitude);

    Completable restartNode();

    Completable setStartTime(ZonedDateTime time);

    Completable setNextWakeup(final long timeInSec);

    Completable stopSampling();

    Completable startSampling();

    Completable setRadioConfig(RadioConfig radioConfig);

    Completable setSampleRate(int sampleRate);

    Single<HealthMessage> getNodeStatus(boolean ignoreCached);

    Single<Long> getUptime(boolean ignoreCached);

    Single<Long> getTimestamp();

    Single<OutIntervalDataMessage> getIntervalData();

    Single<HealthMessage> getSensors();

    Single<Integer> getSensorCount();

    /**
     * Takes a HealthMessage the caller already holds, such as one emitted by getNodeStatus or
     * getSensors.
     */
    NodeType.UsbPoweredInfo getUsbPowerInfo(HealthMessage statusMessage);

    long getLatency();

    Long getNodeId();

    int getModelCode();

    Completable powerOff();

    Completable resetSensors();

    RadioConfig getRegionRadioConfig(RadioRegionsConfigs.RadioRegion region);

    Single<Boolean> isConnected();

    Completable disableRadio();

    Single<OutLoraLinkCheckMessage> getNodeSettings();

    Single<Long> getLastSeen();

    Single<? extends DigReadings> observeNodeInfo();

    Flowable<Integer> readRegister(int regNum);

    Single<Integer> getPollingInterval();

    Single<Boolean> isSampling();

    NodeType getNodeType();

    /**
     * Direct counterpart of observeNodeInfo: it returns DigReadings itself and reports absence
     * through a checked exception instead of a Single.
     */
    DigReadings getNodeInfo() throws LsNodeInfoUnavailable;

    Single<Integer> getRegionChannel(int minChannel, int channelCount, RadioRegionsConfigs.RadioRegion region);

    Single<Integer> getChannelCount(RadioRegionsConfigs.RadioRegion region, int nodeModel);

    Flowable<OutRecoverAllDataMessagesWrapper> getHistoricalData(ZonedDateTime timestampStart, ZonedDateTime timestampEnd);

    Single<RadioConfig> getRadioConfig();
}
