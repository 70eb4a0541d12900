/*
 * Builds the coverage test form on the RalbeVanViewModel from the provider scoped to the activity
 * field, filling the server ID, user name and password fields from saved preferences and from the
 * view model. onCreate gets the factory, preferences and cipher from the app component and starts
 * a background load of the radio configuration. onCreateView relies on the fields that onCreate
 * sets, and the framework calls onCreate first. onCreateView sets hints and prefilled values by
 * radioType, chooses a test mode, attaches listeners and text watchers, and observes four LiveData
 * fields for the view's lifetime. isReadyFor tells whether the chosen mode's inputs and the loaded
 * config allow submitting.
 */
package com.brivano.loadsensing.app.ui.screens.radiocoveragetest;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.Node;

import app.ui.binding.SensorAxisBinding;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.filters.DesCipher;
import app.ui.base.BaseFragment;
import app.ralbevan.ConnectEnableObserver;
import app.ralbevan.DetailVisibilityObserver;
import app.ralbevan.FinishClickListener;
import app.ralbevan.GetLocationClickListener;
import app.ralbevan.LinkCheckClickListener;
import app.ralbevan.LocationObserver;
import app.ralbevan.ModeSelectListener;
import app.ralbevan.OfflineModeClickListener;
import app.ralbevan.OnlineCloudV1ClickListener;
import app.ralbevan.OnlineCloudV2ClickListener;
import app.ralbevan.OnlineFlagObserver;
import app.ralbevan.RadioConfigConsumer;
import app.ralbevan.RalbeVanViewModel;
import app.ralbevan.ResultFinishListener;
import app.ralbevan.ServerPortTextWatcher;
import app.ralbevan.ServerV2TextWatcher;
import app.ralbevan.ServerVersionTextWatcher;
import app.ralbevan.StartTestClickListener;

/**
 * The click listeners, text watchers and observers built in onCreateView all receive this
 * instance, and its fields are public.
 */
public class RalbeVanTestFragment extends BaseFragment
{
    public SensorAxisBinding binding;
    public RalbeVanViewModel viewModel;

    public ViewModelFactory viewModelFactory;
    public DesCipher desCipher;
    public SharedPreferences preferences;

    public AppNavigator navigationHelper;
    public FragmentActivity activity;
    public int lastValidPort;
    public boolean isOnline;
    /**
     * Set only when g.g.b.v.a.I(activity) returns true, and then also written to viewModel.mode.
     */
    public RalbeVanViewModel.Mode onlineMode;


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        activity = g();

        navigationHelper = new AppNavigator(activity, activity.getSupportFragmentManager());


        AppComponent component =
                (AppComponent) ((App) getActivity().getApplication()).appComponent;

        viewModelFactory = component.viewModelFactory();
        preferences = component.preferencesProvider.get();
        desCipher = component.cipherProvider.get();



        // The provider is scoped to activity rather than this fragment, so the view model comes
        // from that activity's store.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(RalbeVanViewModel.class);

        // The radio configuration is loaded on an io thread and handed to RadioConfigConsumer on
        // the main thread, and failures go to viewModel.onConfigError. Every mode in isReadyFor
        // needs viewModel.config to be non-null.
        viewModel.disposables.add(App.createNodeGenerics()
                .flatMap(Node::getRadioConfig)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new RadioConfigConsumer(viewModel),
                        throwable -> viewModel.onConfigError(throwable)
                ));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container,savedInstanceState);

        // The view is not attached here; the fragment framework attaches the returned root to
        // container.
        binding = SensorAxisBinding.inflate(inflater, container, false);


        // The ViewModel need to be set to the layout's <data>
        binding.setViewModel(viewModel);
        // The Activity is the binding's lifecycle owner

        binding.setLifecycleOwner(g());




        binding.toolbar
                .titleText.setText(R.string.radio_coverage_test);

        binding.toolbar.
                mainLayout.setOnClickListener(new FinishClickListener(this));


        int radio = viewModel.radioType;

        // True when g.g.b.v.a.I(activity) is false or a test is performing. In that case the
        // offline radio is checked, the cloud and status panels are hidden, and selectedMode below
        // becomes OFFLINE.
        boolean isOnlineMode = !g.g.b.v.a.I(activity) || viewModel.isPerforming;

        boolean linkMode = viewModel.isLinkChecking;

        // nodeAddress is a long, so the int port is widened before the comparisons below.
        long nodeID = viewModel.nodeAddress;

        binding.offlineRadio.setChecked(isOnlineMode);
        binding.onlineRadio.setChecked(!isOnlineMode);

        binding.cloudSettingsPanel.setVisibility(isOnlineMode ? View.GONE : View.VISIBLE);
        binding.statusPanel.setVisibility(isOnlineMode ? View.GONE : View.VISIBLE);

        String pass;

        // Radio 1 reads the edge network ID and data server password, and radio 2 reads the cloud
        // server ID and password. Both branches prefill the fields by the same rules.
        if (radio == 1)
        {
            binding.channelLayout.setHint(getString(R.string.cmt_edge_dataserver_id));
            binding.passwordLayout.setHint(getString(R.string.cmt_edge_dataserver_password));
            binding.cloudSettingsPanel.setVisibility(View.GONE);


            int port = preferences.getInt("PREF_EDGE_NETWORK_ID", -1);


            pass = preferences.getString("PREF_DATA_SERVER_PSW", "");

            // With link details, the saved ID and the decrypted password are shown as they are.
            // Otherwise the field shows the node's own ID, and the saved password is kept only
            // when it belongs to that ID.
            if(viewModel.showLinkDetails)
            {


                if(port != -1)
                {
                    binding.channelLayout.getEditText().setText(String.valueOf(port));
                }

                if(!pass.isEmpty())
                {
                    binding.passwordLayout.getEditText().setText(desCipher.decrypt(pass));
                }
            }
            else
            {
                binding.channelLayout.getEditText().setText(String.valueOf(nodeID));

                // For example, nodeID 12 with saved ID 12 keeps the password. A saved ID of 7 or
                // -1 clears pass, so the email block below can't refill it either.
                if(nodeID != port || port <= 0)
                {
                    pass = "";
                }

                // Also checks port > 0, so a nodeID and saved ID that are both 0 fill nothing.
                if(nodeID == port)
                {

                    if(port > 0 && !pass.isEmpty() )
                    {
                        binding.passwordLayout.getEditText().setText(desCipher.decrypt(pass));
                    }

                }
            }


        }
        else if(radio == 2)
        {
            binding.channelLayout.setHint(getString(R.string.cmt_cloud_server_id));
            binding.passwordLayout.setHint(getString(R.string.cmt_cloud_server_password));

            int port = preferences.getInt("PREF_CLOUD_SERVER_ID", -1);
            pass = preferences.getString("PREF_CLOUD_SERVER_PASSWORD", "");

            if(viewModel.showLinkDetails)
            {

                if(port != -1)
                {
                    binding.channelLayout.getEditText().setText(String.valueOf(port));
                }

                if(!pass.isEmpty())
                {
                    binding.passwordLayout.getEditText().setText(desCipher.decrypt(pass));
                }
            }
            else
            {
                /*----For Cloud-------*/

                binding.channelLayout.getEditText().setText(String.valueOf(nodeID));

                // The cloud password survives only when the saved cloud server ID equals nodeID
                // and is positive.
                if(nodeID != port || port <= 0)
                {
                    pass = "";
                }

                if(nodeID == port)
                {
                    if(port > 0 && !pass.isEmpty())
                    {
                        binding.passwordLayout.getEditText().setText(desCipher.decrypt(pass));
                    }
                }

            }


        }
        else
        {
            // Radio 3 switches to cloud v2, hiding the server ID field and showing the user name
            // field. Any other radioType, including the -1 default, sets no hints and only clears
            // pass.
            if(radio == 3)
            {

                // isCloudV2 set here decides selectedMode and onlineMode further down.
                viewModel.isCloudV2 = true;

                binding.cloudV2Radio.setChecked(true);
                binding.cloudV1Radio.setChecked(false);

                binding.channelLayout.setVisibility(View.GONE);
                binding.userNameLayout.setVisibility(View.VISIBLE);

                binding.channelLayout.setHint(getString(R.string.cmt_cloud_server_id));
                binding.passwordLayout.setHint(getString(R.string.cmt_cloud_server_password));
            }

            // An empty pass means the email block below never refills the password for these
            // types.
            pass = "";
        }

        // The saved email is read for every radioType, not only 3.
        String em = preferences.getString("PREF_CLOUD_V2_LOGIN_EMAIL", "");

        // A saved email is decrypted into the v2 field. For radio 1 or 2 the saved password, when
        // it was allowed above, is set again here.
        if(!em.isEmpty())
        {
            binding.userNameLayout.getEditText().setText(desCipher.decrypt(em));

            if(!pass.isEmpty())
            {
                binding.passwordLayout.getEditText().setText(desCipher.decrypt(pass));
            }
        }



        // The watchers are added after all prefilling, so the setText calls above don't trigger
        // them.
        binding.channelLayout.getEditText().addTextChangedListener(new ServerPortTextWatcher(this));

        binding.userNameLayout.getEditText().addTextChangedListener(new ServerV2TextWatcher(this));

        binding.passwordLayout.getEditText().addTextChangedListener(new ServerVersionTextWatcher(this));


        // Checks run in order: isOnlineMode first, then isLinkChecking, then isCloudV2, otherwise
        // cloud v1. For example, isCloudV2 and isLinkChecking both true give LINK_CHECK.
        final RalbeVanViewModel.Mode selectedMode;

        if(isOnlineMode)
        {
            selectedMode = RalbeVanViewModel.Mode.OFFLINE;
        }
        else if(linkMode)
        {
            selectedMode = RalbeVanViewModel.Mode.LINK_CHECK;
        }
        else if(viewModel.isCloudV2)
        {
            selectedMode = RalbeVanViewModel.Mode.ONLINE_CLOUD_V2;
        }
        else
        {
            selectedMode = RalbeVanViewModel.Mode.ONLINE_CLOUD_V1;
        }

        viewModel.mode = selectedMode;


        // The busy state from this readiness can change below: the branch without link details
        // forces it false, and the branch where g.g.b.v.a.I(activity) is false forces it true.
        boolean isReadyToSubmit = isReadyFor(selectedMode);

        viewModel.setBusy(isReadyToSubmit);


        // Without link details, the finish button is hidden, the actions panel is shown and busy
        // is cleared, whatever isReadyFor returned.
        if (viewModel.showLinkDetails)
        {
            binding.startButton.setText(getResources().getText(R.string.next));
        }
        else
        {
            binding.finishButton.setVisibility(View.GONE);
            binding.actionsPanel.setVisibility(View.VISIBLE);
            viewModel.setBusy(false);
        }


        binding.D_AxisBinding.setOnClickListener(new OfflineModeClickListener(this));


        // When this check passes, viewModel.mode is overwritten with onlineMode, so a mode chosen
        // above, such as LINK_CHECK or OFFLINE from isPerforming, does not stay. isReadyFor has
        // already run with the earlier mode.
        if (g.g.b.v.a.I(activity))
        {
            // In this branch, radio 1 always uses ONLINE_EDGE; other types choose v2 or v1 by
            // isCloudV2.
            if (viewModel.radioType == 1)
            {
                onlineMode = RalbeVanViewModel.Mode.ONLINE_EDGE;
                binding.cloudSettingsPanel.setVisibility(View.GONE);
            }
            else
            {
                if (viewModel.isCloudV2)
                {
                    onlineMode = RalbeVanViewModel.Mode.ONLINE_CLOUD_V2;
                    // For v2, the cloud settings panel is shown only when neither a link check nor
                    // a test is running.
                    if (!viewModel.isLinkChecking && !viewModel.isPerforming)
                    {
                        binding.cloudSettingsPanel.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    onlineMode = RalbeVanViewModel.Mode.ONLINE_CLOUD_V1;
                }
            }

            viewModel.mode = onlineMode;
            binding.B_AxisBinding.setOnClickListener(new OnlineCloudV1ClickListener(this));
            binding.B_AxisStatusError.setOnClickListener(new OnlineCloudV2ClickListener(this));
            binding.D_AxisStatusError.setOnClickListener(new ModeSelectListener(this));
        }
        else
        {
            // The online choice is disabled and dimmed. Setting isPerforming true below makes a
            // later onCreateView compute isOnlineMode true even if that check then passes.
            binding.D_AxisStatusError.setEnabled(false);
            binding.D_AxisStatusError.setAlpha(0.2f);

            binding.offlineRadio.setChecked(true);
            binding.onlineRadio.setChecked(false);

            binding.userNameLayout.setVisibility(View.GONE);
            binding.cloudSettingsPanel.setVisibility(View.GONE);
            binding.statusPanel.setVisibility(View.GONE);

            viewModel.isPerforming = true;
            viewModel.setBusy(true);

            binding.detailsLayout.setVisibility(View.GONE);
            binding.actionsPanel.setVisibility(View.GONE);
        }

        binding.actionsPanel.setOnClickListener(new GetLocationClickListener(this));

        binding.C_AxisBinding.setOnClickListener(new LinkCheckClickListener(this));

        binding.startButton.setOnClickListener(new StartTestClickListener(this));

        binding.finishButton.setOnClickListener(new ResultFinishListener(this));


        //-----------------------Observer objects----------------------

        viewModel.testRunning.observe(getViewLifecycleOwner(), new ConnectEnableObserver(this));
        // Observers tied to getViewLifecycleOwner are removed when the view is destroyed, so each
        // onCreateView adds one fresh set.
        viewModel.lastLocation.observe(getViewLifecycleOwner(), new LocationObserver(this));

        viewModel.isTestStarted.observe(getViewLifecycleOwner(), new DetailVisibilityObserver(this));

        viewModel.isTestFinishedLive.observe(getViewLifecycleOwner(), new OnlineFlagObserver(this));


        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before super so the destroyed view tree isn't held through binding. The online
        // cases of isReadyFor read binding, so they need a live view.
        binding = null;
        super.onDestroyView();
    }


    /**
     * Whether the inputs needed by the given mode are filled in and the
     * configuration has been loaded.
     *
     * @param mode1 the selected test mode
     * @return true when the test can be submitted
     */
    public final boolean isReadyFor(RalbeVanViewModel.Mode mode1)
    {

        boolean isReady = false;

        // Every case also requires viewModel.config to be non-null, and a mode with no case
        // returns false.
        switch (mode1)
        {
            case OFFLINE:
                if(viewModel.isPerforming && viewModel.config != null)
                {
                    isReady = true;
                }
                break;

            // LINK_CHECK and OFFLINE depend only on view model flags, not on the input fields.
            case LINK_CHECK:
                if(viewModel.isLinkChecking && viewModel.config != null)
                {
                    isReady = true;
                }
                break;

            case ONLINE_CLOUD_V1:
            case ONLINE_EDGE:

                // Edge and cloud v1 share the server ID and password fields. Values are trimmed,
                // so a field holding only spaces counts as empty.
                String userName = binding.channelLayout.getEditText().getText().toString().trim();

                String password = binding.passwordLayout.getEditText().getText().toString().trim();

                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) && viewModel.config != null)
                {
                    isReady = true;
                }
                break;
            case ONLINE_CLOUD_V2:
                // Cloud v2 checks the user name field in place of the server ID field.
                String userEmail = binding.userNameLayout.getEditText().getText().toString().trim();
                String userPassword = binding.passwordLayout.getEditText().getText().toString().trim();
                if (!TextUtils.isEmpty(userEmail) && !TextUtils.isEmpty(userPassword) && viewModel.config != null)
                {
                    isReady = true;
                }
                break;

        }

        return isReady;
    }




}
