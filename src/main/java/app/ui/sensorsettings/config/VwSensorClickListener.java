/*
 * Click handler that sets the custom-command flag and starts streaming readings from the node as a
 * VW. Each emission goes to ChannelListBuilder and each error to MagnitudeErrorHandler. The stream
 * is subscribed on the io scheduler and delivered on the main thread.
 */
package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;
import com.brivano.ls.lib.nodes.vw.VW;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class VwSensorClickListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public VwSensorClickListener(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SensorSettingsViewModel viewModel = activity.viewModel;
        viewModel.customCommandLiveData.setValue(true);
        // cast reports a node that is not a VW as a ClassCastException through onError, which
        // reaches MagnitudeErrorHandler. Adding the subscription to the composite lets a() or
        // FINISH stop the stream.
        viewModel.disposables.add(App.createNodeGenerics()
                .cast(VW.class)
                .flatMap(VW::streamReadings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChannelListBuilder(viewModel),
                        new MagnitudeErrorHandler(viewModel)));
    }
}
