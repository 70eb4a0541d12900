/*
 * Sets up the radio coverage test screen: it inflates the holder layout, gets RalbeVanViewModel
 * through the app component's factory, starts a background load of the sensor configuration, and
 * copies the launch extras into the view model before adding RalbeVanTestFragment on a first
 * creation. The calling-activity extra picks one of two paths. With 333, link details are hidden,
 * an optional node ID is taken and the phone's location is requested. With any other value, link
 * details are shown and the node location, network ID and cloud login come from the extras. A
 * KEY_PHONE_LOCATION extra in an activity result also goes to viewModel.setLocation.
 */
package com.brivano.loadsensing.app.ui.screens.radiocoveragetest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.NodeGenerics;

import app.ui.binding.FragmentHolderBinding;
import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ralbevan.SingleLocationListener;
import app.ralbevan.CoverageErrorObserver;
import app.ralbevan.ErrorLogger;
import app.ralbevan.LocationUpdateListener;
import app.ralbevan.RalbeVanViewModel;
import app.ralbevan.SensorConfigSaver;
import app.ui.widgets.GenericDialog;

/**
 * Hosts the radio coverage test. It copies the launch extras into the RalbeVanViewModel and
 * shows error events as dialogs.
 */
public class RalbeVanTestActivity extends AppCompatActivity
{
    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives
     * configuration changes and keeps the extras copied in onCreate.
     */
    public RalbeVanViewModel viewModel;

    public ViewModelFactory viewModelFactory;
    /**
     * One dialog is reused by every showErrorDialog call, and each call overwrites its title, text
     * and button.
     */
    public GenericDialog dialog;

    public FragmentHolderBinding binding;



    @Override public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Get the application component
        final AppComponent component = (AppComponent) ((App) getApplication()).appComponent;
        // Get the ViewModelFactory based on the component
        viewModelFactory = component.viewModelFactory();

        // The view is inflated with a null parent, so the root gets no layout params from a
        // parent; the cast below needs the layout's root to be a LinearLayoutCompat.
        final View root = getLayoutInflater().inflate(R.layout.activity_radio_coverage_test, null);
        binding = new FragmentHolderBinding((LinearLayoutCompat) root, root.findViewById(R.id.fcv_radio_coverage_test));

        setContentView(binding.root);

        // The view model must exist before the extras below are copied into it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RalbeVanViewModel.class);

        dialog = new GenericDialog(this);


        // Subscription happens on the io scheduler even though subscribeOn comes after observeOn,
        // and SensorConfigSaver receives the config on the main thread. The disposable is kept in
        // viewModel.disposables.
        viewModel.disposables.add(App.createNodeGenerics()
                .flatMap(NodeGenerics::getSensorConfig)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(
                        SensorConfigSaver.INSTANCE,
                        ErrorLogger.instance
                ));


        final Intent intent = getIntent();

        // The radio type extra is kept in radioType. When it is missing the value is -1, which
        // matches none of the fragment's branches 1, 2 or 3.
        viewModel.radioType = intent.getIntExtra("KEY_RADIO_TYPE", -1);

        // A missing extra gives -1, which takes the else branch like any value other than 333.
        final int key = intent.getIntExtra("KEY_CALLING_ACTIVITY", -1);

        // Calling activity 333: the test runs from the phone's own location
        if(key == 333)
        {

            viewModel.showLinkDetails = false;

            // Only set when the extra exists; otherwise nodeAddress keeps the value the view model
            // already holds.
            if(intent.hasExtra("KEY_NODE_NETWORK_ID"))
            {
                long nodeAddress = intent.getLongExtra("KEY_NODE_NETWORK_ID", -1L);
                viewModel.nodeAddress = nodeAddress;

            }

            requestPhoneLocation();
        }
        else
        {

            viewModel.showLinkDetails = true;
            // isTestStarted is reset to false on this path only; on the 333 path it keeps its
            // current value.
            viewModel.isTestStarted.setValue(false);

            final Bundle extras = intent.getExtras();
            if(extras != null)
            {
                // getParcelable returns null when the key is absent, so setLocation may receive
                // null here.
                Location value = extras.getParcelable("KEY_NODE_LOCATION");
                viewModel.setLocation(value);

            }

            if(intent.hasExtra("KEY_NETWORK_ID"))
            {
                // The int is widened into the long nodeAddress, so 1234 becomes 1234L.
                viewModel.nodeAddress = intent.getIntExtra("KEY_NETWORK_ID", -1);
            }

            if(intent.hasExtra("KEY_CLOUD_V2_LOGIN_EMAIL"))
            {
                viewModel.cloudUserName = intent.getStringExtra("KEY_CLOUD_V2_LOGIN_EMAIL");
            }

            if(intent.hasExtra("KEY_REMOTE_ACCESS_PASSWORD"))
            {
                viewModel.cloudCredential = intent.getStringExtra("KEY_REMOTE_ACCESS_PASSWORD");
            }

            // Checked after KEY_REMOTE_ACCESS_PASSWORD, so when both extras are present,
            // cloudCredential ends up holding the v2 login password.
            if(intent.hasExtra("KEY_CLOUD_V2_LOGIN_PWD"))
            {
                viewModel.cloudCredential = intent.getStringExtra("KEY_CLOUD_V2_LOGIN_PWD");
            }

        }




        // With this activity as lifecycle owner, error events are delivered only while it is at
        // least started.
        viewModel.errorEvent.observe(this, new CoverageErrorObserver(this));
        // The layout's container has no android:name (the stand-in can't create it), so the form is added here.
        if (savedInstanceState == null) new AppNavigator(this, getSupportFragmentManager()).replaceFragmentForward(new RalbeVanTestFragment(), R.id.fcv_radio_coverage_test);

    }

    /**
     * Sets up the location update callback, checks the location permissions
     * and verifies that the network location provider is enabled
     */
    public final void requestPhoneLocation()
    {
        LocationUpdateListener updateListener = new  LocationUpdateListener(this);

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider's state decides the branch; when it is off, the listener gets
        // null at once instead of waiting for a fix.
        boolean isGPSEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if(isGPSEnable)
        {
            final Criteria c = new Criteria();
            c.setAccuracy(Criteria.ACCURACY_COARSE);

            // Permission is requested only when neither fine nor coarse location is granted;
            // holding either one is enough to go on.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        }, 1);
                // The listener gets null right away, and request code 1 lets
                // onRequestPermissionsResult call this method again after a grant.
                updateListener.onLocation(null);
                return;
            }

            // A null looper delivers the single update on the calling thread's looper, the main
            // thread for every caller shown here.
            locationManager.requestSingleUpdate(c, new SingleLocationListener(updateListener), null);
        }
        else
        {
            updateListener.onLocation(null);
        }
    }

    @Override public void onRequestPermissionsResult(final int requestCode,
                                                     @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Retry only when a location permission was granted
            for (int result : grantResults) {
                // The loop stops at the first granted entry, so granting both permissions still
                // triggers only one retry.
                if (result == PackageManager.PERMISSION_GRANTED) {
                    requestPhoneLocation();
                    break;
                }
            }
        }
    }

    /**
     * Displays error dialog and sets listener for action listener.
     *
     * @param errorResource    String resource value
     * @param message          String resource value
     * @param onClickListener  OnClick listener for OK button.
     */
    public final void showErrorDialog(@StringRes int errorResource, @StringRes int message,
                         final View.OnClickListener onClickListener)
    {
        dialog.binding.tvTitle.setText(errorResource);
        dialog.binding.tvDescription.setText(message);
        // Back and outside touches can't dismiss the dialog, and the only button shown is OK,
        // bound to onClickListener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNegativeButtonVisible(false);
        dialog.setPositiveButton(R.string.ok, onClickListener);
        dialog.show();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request and result code is accepted. When the extras lack KEY_PHONE_LOCATION,
        // setLocation receives null.
        if(data != null){
            Bundle extras = data.getExtras();
            if(extras != null){
                Location loc = extras.getParcelable("KEY_PHONE_LOCATION");
                viewModel.setLocation(loc);
            }
        }
    }
}
