package com.brivano.loadsensing.app.ui.screens.radiocoveragetest;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.standin.AppDriver;
import com.brivano.standin.server.CloudV2Server;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoverageTestTest {

    AppDriver app;
    CloudV2Server cloud;

    @Before
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app = AppDriver.mainScreen();
        cloud = new CloudV2Server().addTenant("t-7", "Acme", 7).addAccount("ana@acme.example", "s3cret", "t-7");
        cloud.inRange.add(app.usb.node);
        System.setProperty("loadsensing.server", cloud.origin());
    }

    @After
    public void stop() {
        app.stop();
        cloud.stop();
    }

    void type(int id, String text) throws Exception {
        View field = app.screen.findViewById(id);
        ((EditText) (field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : field)).setText(text);
        app.follow();
    }

    @Test
    public void explore() throws Exception {
        app.tap("Radio coverage test");
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(41.3851);
        here.setLongitude(2.1734);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).simulateLocation(here);
        app.follow();
        android.widget.TextView tv = app.screen.findViewById(R.id.tvCoordinates);
        System.out.println("COORD [" + tv.getText() + "] vis " + tv.getVisibility() + " loc " + ((RalbeVanTestActivity) app.screen).viewModel.lastLocation.getValue());
        app.tap("CMT Cloud v2");
        type(R.id.til_cloud_email_credential, "ana@acme.example");
        type(R.id.til_remote_access_password, "s3cret");
        app.show("form");
        app.shot("cov1");
        app.tap("Start test");
        app.show("started");
        long t0 = System.currentTimeMillis();
        app.await(() -> app.text().contains("Close"));
        System.out.println("took " + (System.currentTimeMillis() - t0));
        app.show("done");
        app.shot("cov2");
        app.tap("View details");
        app.show("details");
        app.shot("cov3");
    }
}
