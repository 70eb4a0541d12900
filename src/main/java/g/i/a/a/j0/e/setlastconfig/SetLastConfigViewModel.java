/*
 * Holds the state for writing a configuration to a node and, optionally, registering it with the
 * cloud, and runs that work as one RxJava chain. The fragment and listeners fill the public
 * fields, then call sendConfig; the functions and suppliers in this package read those fields when
 * their step runs. The outcome goes to resultState, which ResultStateObserver renders.
 * Subscriptions are kept in disposables and disposed when the view model is cleared.
 */
package g.i.a.a.j0.e.setlastconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivano.loadsensing.app.App;
import app.ui.filters.DesCipher;
import com.brivano.ls.lib.config.SensorConfig;
import com.brivano.ls.lib.config.radios.RadioConfig;
import com.brivano.ls.lib.nodes.Node;
import com.brivano.ls.lib.nodes.NodeType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SetLastConfigViewModel extends ViewModel {

    /**
     * Set by SetLastConfigViewModelProvider; CloudRegistrationSupplier passes it to the check that
     * decides whether registration can go ahead.
     */
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public DesCipher repository;
    public SharedPreferences preferences;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SensorConfig sensorConfig;
    public String nodeName;
    public String nodeLabel;
    /**
     * Set by RadioChannelListener; ConfigValueObserver sets it back to null when it resets the
     * selection.
     */
    public Integer channelId;
    public Integer altChannelId;
    public Integer apiVersion;
    public String password;
    public String mode;
    /**
     * Filled by TimestampConsumer and read by ReadConfigFunction and by v2 node registration.
     */
    public Long timestamp;
    public RadioConfig radioConfig;
    public Integer frequencyIndex;
    public Boolean useCloud;
    public String username;
    public String cloudUsername;
    public String cloudPassword;
    /**
     * Starts true; RetrySendClickListener clears it to resend without cloud registration.
     */
    public boolean autoRegister = true;
    /**
     * When true, the v2 cloud API and ReadConfigFunction are used; when false, the v1 API and
     * SendConfigFunction.
     */
    public boolean autoRetry;
    public NodeType nodeType;

    /**
     * setValue must run on the main thread; observeOn in sendConfig delivers the subscribe
     * callbacks there.
     */
    public final MutableLiveData<SendResult> resultState = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

    public enum SendResult {SUCCESS_SENDING_CONFIG,
        ERROR_SENDING_CONFIG,
        ERROR_NO_INTERNET,
        ERROR_LOGIN_CLOUD,
        ERROR_REGISTERING_NODE,
        ERROR_INVALID_CONFIG,
        ERROR_NODE_ALREADY_REGISTERED}

    @Override
    public void onCleared() {
        disposables.dispose();
    }

    public void sendConfig(boolean cloudEnabled) {
        Completable sendCompletable;
        // Defaults to 20 seconds, and the cloud radio path raises it to 30. The limit covers the
        // whole chain, registration included.
        int timeoutDuration = 20;
        if (!useCloud) { // not using cloud, registering not needed.
            sendCompletable = App.createNodeGenerics().flatMapCompletable(Node::disableRadio);
        } else if (radioConfig.isCloudRadio()) {
            if (autoRetry)
                sendCompletable = App.createNodeGenerics().flatMapCompletable(new ReadConfigFunction(this));
            else
                sendCompletable = App.createNodeGenerics().flatMapCompletable(new SendConfigFunction(this));
            timeoutDuration = 30;
        } else {
            sendCompletable = App.createNodeGenerics().flatMapCompletable(new LoadNodeConfigFunction(this));
        }

        // defer builds the registration and node steps only when the send step completes, so they
        // read the fields as they stand at that point.
        Completable registrationCompletable =
                Completable.defer(new CloudRegistrationSupplier(this));

        Completable conditionalNode = Completable.defer(new ConditionalNodeSupplier(this, cloudEnabled));
        // A failure in any step skips the rest and reaches SendErrorConsumer. subscribeOn runs the
        // node and network work on the io scheduler.
        Disposable sendResult = sendCompletable
                .andThen(registrationCompletable.andThen(conditionalNode))
                .timeout(timeoutDuration, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SuccessSendingRunnable(this),
                        new SendErrorConsumer(this));
        // Kept so onCleared can dispose it; disposing during a send stops the chain, and no result
        // is posted.
        disposables.add(sendResult);
    }

}
