package app.ui.sensorsettings.config;

import android.view.View;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.SensorSettingsActivity;
import com.brivano.ls.lib.nodes.vw.VW;

import i.a.a.j.a;

public final class VwSensorClickListener implements View.OnClickListener {
    public final SensorSettingsActivity activity;

    public VwSensorClickListener(SensorSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SensorSettingsViewModel viewModel = activity.viewModel;
        // customCommandLiveData is set before the reading stream starts; readings and errors both
        // go to consumers that hold the view model.
        viewModel.customCommandLiveData.j(true);
        viewModel.disposables.c(App.createNodeGenerics()
                .c(VW.class)
                .f(VW::streamReadings)
                .q(a.b_3)
                .l(i.a.a.a.a.b.a())
                .o(new VwReadingConsumer(viewModel),
                        new VwReadingErrorConsumer(viewModel)));
    }
}
