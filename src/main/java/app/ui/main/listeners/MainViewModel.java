/*
 * Backs the main node screen. Each load method starts a node request with App.createNodeGenerics,
 * runs the node work on the io scheduler, delivers the result to a consumer on the main thread,
 * and adds the subscription to disposables so that onCleared stops it. Those consumers and the
 * menu listeners write their results into the LiveData fields. MainViewModelFactory fills context
 * and repository after construction, so both are null inside the constructor. RadioConfigObserver
 * reads nodeNetworkId.
 */
package app.ui.main.listeners;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brivano.loadsensing.app.App;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeType;

import app.model.sensor.DetailedNodeInfoModel;
import app.model.sensor.NodeSummary;
import app.ui.filters.SingleEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class MainViewModel extends ViewModel {

    /**
     * The lint warning about a static-field leak is suppressed for this field;
     * MainViewModelFactory assigns it after construction.
     */
    @SuppressLint({"StaticFieldLeak"})
    public Context context;
    public g.f.b.k.d repository;
    public final DateTimeFormatter timeFormatter;
    public final DateTimeFormatter fullTimeFormatter;
    /**
     * This request is kept in its own field, so onCleared disposes it separately from the
     * composite.
     */
    public Disposable pendingRequest;
    public final MutableLiveData<String> titleText;
    public final MutableLiveData<String> subtitleText;
    public final MutableLiveData<Boolean> connectedState;
    public final MutableLiveData<NodeSummary> nodeStatus;
    public final MutableLiveData<NodeType.UsbPoweredInfo> usbPowerInfo;
    public final MutableLiveData<RadioConfig> radioConfigState;
    public final MutableLiveData<String> serialNumber;
    public final MutableLiveData<Boolean> busyState;
    public final MutableLiveData<SingleEvent<DetailedNodeInfoModel>> sampleResult;
    public final MutableLiveData<ErrorType> errorState;
    public final MutableLiveData<String> nodeIdText;
    public final MutableLiveData<SingleEvent<Boolean>> connectionResult;
    public final MutableLiveData<Boolean> saveEnabled;
    public final CompositeDisposable disposables;
    public boolean loading;
    /**
     * RadioConfigObserver reads this value when a configured radio config arrives and sends it as
     * KEY_NODE_NETWORK_ID; it stays 0 until something assigns it.
     */
    public long nodeNetworkId;

    public enum ErrorType {
        ERROR_GETTING_RADIO_CONFIG;

        ErrorType() {}
    }

    public MainViewModel() {
        // withZone fixes the system zone at construction, which lets these formatters format
        // Instants, but a later change of the device zone is not picked up; fullTimeFormatter also
        // appends the zone name through z.
        timeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").withZone(ZoneId.systemDefault());
        fullTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss z").withZone(ZoneId.systemDefault());
        titleText = new MutableLiveData<>();
        subtitleText = new MutableLiveData<>();
        connectedState = new MutableLiveData<>();
        nodeStatus = new MutableLiveData<>();
        usbPowerInfo = new MutableLiveData<>();
        radioConfigState = new MutableLiveData<>();
        serialNumber = new MutableLiveData<>();
        busyState = new MutableLiveData<>();
        sampleResult = new MutableLiveData<>();
        errorState = new MutableLiveData<>();
        nodeIdText = new MutableLiveData<>();
        connectionResult = new MutableLiveData<>();
        saveEnabled = new MutableLiveData<>();
        disposables = new CompositeDisposable();
        loading = false;
    }

    @Override
    public void onCleared() {
        disposables.clear();
        Disposable pendingRequest = this.pendingRequest;
        // The request is disposed only when it has been set and is still live; a null field means
        // no request was started.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            this.pendingRequest.dispose();
        }
    }

    /**
     * flatMap waits for the node and then for its getLastSeen request; both run on io, and
     * LastHeardConsumer receives the result on the main thread.
     */
    public void loadNodeInfo() {
        disposables.add(App.createNodeGenerics()
                .flatMap(Node::getLastSeen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LastHeardConsumer(this), MainErrorLogConsumer.INSTANCE));
    }

    /**
     * NodeSummary is built from the node object itself, without any further node request.
     */
    public void loadStatus() {
        disposables.add(App.createNodeGenerics()
                .map(NodeSummary::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NodeModelConsumer(this), MainErrorLogConsumer.INSTANCE));
    }

    /**
     * Even though observeOn comes first, subscribeOn still moves the subscription to io, while
     * observeOn puts NodeIdConsumer on the main thread; NodeFlagMapper turns the node into its
     * getUptime(true) request.
     */
    public void loadRadioConfig() {
        disposables.add(App.createNodeGenerics()
                .flatMap(NodeFlagMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NodeIdConsumer(this), MainErrorLogConsumer.INSTANCE));
    }

    /**
     * Uses the same scheduler layout as loadRadioConfig. Each call adds another subscription, so
     * repeated refreshes run side by side until they finish or until onCleared.
     */
    public void refresh() {
        disposables.add(App.createNodeGenerics()
                .flatMap(NodeLoadMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NodeUptimeConsumer(this), MainErrorLogConsumer.INSTANCE));
    }
}
