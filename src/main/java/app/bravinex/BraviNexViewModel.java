/*
 * Identifies the connected node and exposes the outcome through LiveData. identifyNode creates the
 * shared MessageReceiver if it is missing, then subscribes to NodeCache's detection Single on an
 * IO thread and delivers the result on the main thread. A success goes to NodeIdentifiedConsumer;
 * a failure goes to handleNodeError, which maps the exception class to a NodeErrorType. The
 * injected fields must be set before identifyNode runs, and the subscriptions are cleared when the
 * view model is cleared.
 */
package app.bravinex;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivano.loadsensing.app.models.AppUpdateEvent;
import com.brivano.ls.lib.exceptions.LsUnknownNode;
import com.brivano.ls.lib.exceptions.LsUnsupportedFirmwareVersion;

import app.network.api.AppVersionApi;
import app.node.session.MessageReceiver;
import com.brivano.connection.ConnectionManager;
import node.cache.NodeCache;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;

public class BraviNexViewModel extends ViewModel {

    /**
     * Lookup is by exact class, so subclasses of these exceptions fall back to the default type.
     */
    public static final Map<Class<? extends Throwable>, NodeErrorType> errorTypes = new HashMap<Class<? extends Throwable>, NodeErrorType>() {{
        put(LsUnknownNode.class, NodeErrorType.NODE_TYPE_NOT_SUPPORTED);
        put(LsUnsupportedFirmwareVersion.class, NodeErrorType.FW_VERSION_NOT_SUPPORTED);
    }};

    public final MutableLiveData<AppUpdateEvent> appUpdateEvents = new MutableLiveData<>();
    public final MutableLiveData<NodeErrorType> nodeErrors = new MutableLiveData<>();
    public final MutableLiveData<Boolean> nodeIdentified = new MutableLiveData<>();
    public final MutableLiveData<Integer> firmwareProgress = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public enum NodeErrorType {
        ERROR_GETTING_NODE_INSTANCE,
        ERROR_FLASHING_FIRMWARE,
        ERROR_FLASHING_FIRMWARE_TIMEOUT,
        NODE_TYPE_NOT_SUPPORTED,
        FW_VERSION_NOT_SUPPORTED,
    }


    @Inject
    public ConnectionManager connectionManager;

    @Inject
    public AppVersionApi settings;

    @Inject
    public SharedPreferences preferences;

    @Inject
    public Context context;

    /**
     * Last identification failure, set just before nodeErrors is updated.
     */
    public Throwable error;



    @Override
    public void onCleared() {
        // Disposes any pending detection so no result arrives after the view model is gone; unlike
        // dispose(), clear() leaves the container usable.
        disposables.clear();
    }

    public void identifyNode() {
        Timber.i("Calling nodeInstance");
        // Creates the message receiver for the current connection once
        if (MessageReceiver.instance == null) {
            MessageReceiver receiver;
            synchronized (MessageReceiver.class) {
                receiver = new MessageReceiver(connectionManager, null, null);
            }
            // Stored as the process-wide receiver, so later calls skip creation while it stays
            // non-null.
            MessageReceiver.instance = receiver;
        }
        NodeCache cache = NodeCache.getInstance();
        // Each call starts a new detection, and results reach LiveData through setValue, which is
        // why they are observed on the main thread.
        disposables.add(cache.createNodeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new NodeIdentifiedConsumer(this),
                        this::handleNodeError
                ));
    }

    private void handleNodeError(Throwable throwable) {
        Timber.e(throwable, "Received error when trying to identify connected node");
        error = throwable;
        // For example, LsUnknownNode yields NODE_TYPE_NOT_SUPPORTED, while any other throwable,
        // including LsReplyTimeout from detection, yields ERROR_GETTING_NODE_INSTANCE.
        nodeErrors.setValue(errorTypes.getOrDefault(throwable.getClass(), NodeErrorType.ERROR_GETTING_NODE_INSTANCE));
    }
}
