/*
 * Builds the calibration parameters screen and sends one request to the connected node. The
 * component's factory makes a CalibrationViewModel scoped to this activity.
 * CalibrationDataObserver watches its liveData and fills parameterItems, while a reactive chain
 * fetches the node's answer off the main thread and sets it into that same liveData. The
 * subscription is kept in the view model's disposables.
 */
package com.brivano.loadsensing.app.ui.screens.calibrationparam;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.core.di.ViewModelFactory;
import app.dig.message.OutMessage;
import app.ui.adapter.HeaderAdapter;
import app.ui.calibrationparam.CalibrationCloseListener;
import app.ui.calibrationparam.CalibrationDataObserver;
import app.ui.calibrationparam.CalibrationViewModel;
import app.ui.calibrationparam.ErrorLogger;
import app.ui.calibrationparam.NodeValueFunction;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import radio.coverage.HeaderedDataItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the calibration parameters of an INC15, INC360, INC360 alarm or laser TIL90 node and shows
 * them with their calibration date. Started from the main menu without a request code.
 */
public class CalibrationParametersActivity extends AppCompatActivity {

    public ViewModelFactory viewModelFactory;
    public CalibrationViewModel viewModel;
    public ActivityCalibrationParametersBinding binding;

    /**
     * Filled by CalibrationDataObserver; parametersAdapter shows this same list.
     */
    public final List<HeaderedDataItem> parameterItems = new ArrayList<>();
    public HeaderAdapter parametersAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application holds the component as AppComponentProvider, so it must be cast to reach
        // viewModelFactory.
        AppComponent appComponent = (AppComponent) ((App) getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();

        binding = ActivityCalibrationParametersBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        binding.toolbarTitle.setText(R.string.calibration_parameters);
        binding.toolbarButton.setOnClickListener(new CalibrationCloseListener(this));

        parametersAdapter = new HeaderAdapter(this, parameterItems, R.layout.item_data_with_header,
                R.layout.item_key_value_data);

        // Because the view model is scoped to this activity, a rotation keeps the same view model
        // and its liveData. onCreate still subscribes again on each recreation, so the request is
        // sent again.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CalibrationViewModel.class);
        // The observer is registered before the request starts. Results are set with setValue,
        // which LiveData allows only on the main thread, hence observeOn(mainThread) below. Errors
        // go to ErrorLogger rather than the RxJava default handler.
        viewModel.liveData.observe(this, new CalibrationDataObserver(this));

        // NodeValueFunction picks the calibration request of the connected node's type.
        viewModel.disposables.add(App.createNodeGenerics()
                .flatMapMaybe(NodeValueFunction.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> viewModel.liveData.setValue((OutMessage) message), ErrorLogger.INSTANCE));
    }
}
