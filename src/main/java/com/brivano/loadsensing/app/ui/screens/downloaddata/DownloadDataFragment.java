/*
 * Builds the filter form of the download screen: a time-zone field, start and end date fields that
 * open a MaterialDatePicker, and an all-data switch. Choices are written straight into fields of
 * the DownloadDataViewModel, where -1 means a date is not set, and each new date is kept only if
 * validateDateRange accepts it. onAttach must run before onCreateView, because it fills the zone
 * index, the adapter and the picker builder that the view setup reads. The view setup also starts
 * an RxJava request for node interval data on the io scheduler and passes the result to
 * TimeRangeConsumer on the main thread.
 */
package com.brivano.loadsensing.app.ui.screens.downloaddata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.brivano.loadsensing.app.App;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;
import app.downloaddata.*;
import app.model.sensor.TextOption;
import app.ui.adapter.SelectOptionAdapter;
import app.ui.binding.DataFilterBinding;
import app.ui.base.BaseFragment;
import com.brivano.ls.lib.nodes.Node;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class DownloadDataFragment extends BaseFragment implements
        SelectOptionAdapter.SelectOptionListener{

    public ViewModelFactory viewModelFactory;
    public DownloadDataViewModel viewModel;
    public DataFilterBinding binding;
    public FragmentActivity activity;
    public final static int UNSET_VALUE= 0;
    public MaterialDatePicker.Builder<Long> datePickerBuilder;
    public SelectOptionAdapter timeZoneAdapter;
    public Context context;
    /**
     * Position of the device's default zone in DownloadDataViewModel.zoneIds, found by indexOf,
     * which returns -1 when no entry matches.
     */
    public int initialTimeZoneIndex;
    public int selectedTimeZoneIndex;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = g();

        List<TextOption> items = DownloadDataViewModel.zoneIds;
        // The match relies on TextOption equality: a new TextOption built from the system zone id
        // is compared with each list entry.
        int itemIndex = items.indexOf(new TextOption(ZoneId.systemDefault().getId()));
        initialTimeZoneIndex = itemIndex;
        selectedTimeZoneIndex = initialTimeZoneIndex;

        // The adapter reports picks back to this fragment as its SelectOptionListener and receives
        // the same index found above.
        this.timeZoneAdapter = new SelectOptionAdapter(this.context,
                items,
                this,
                itemIndex,
                R.layout.item_simple_select_option);

        AppComponent component = (AppComponent) ((App) this.activity.getApplication()).appComponent;
        this.viewModelFactory = component.viewModelFactory();
        // One builder lasts for the whole fragment. showDatePicker overwrites its selection and
        // title on each call before building a picker.
        this.datePickerBuilder = MaterialDatePicker.Builder.datePicker();
        // The ViewModelProvider is keyed on the activity field rather than on this fragment, so
        // every owner that passes that same activity shares one model and its date fields.
        this.viewModel = new ViewModelProvider(this.activity,
                this.viewModelFactory).get(DownloadDataViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_download_data,
                container,
                false);

        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();

        // Ends the calendar's range at the current time, so the picker does not offer months
        // beyond the present one.
        constraintsBuilder.setEnd(Instant.now().toEpochMilli());

        datePickerBuilder.setCalendarConstraints(constraintsBuilder.build());

        // The same zone text is shown in the field and parsed into viewModel.zone, so the two
        // agree from the start. ZoneId.of throws if the text is not a valid zone id.
        String currentZone = DownloadDataViewModel.zoneIds.get(initialTimeZoneIndex).text;
        binding.timeZoneLayout.getEditText().setText(currentZone);
        viewModel.zone = ZoneId.of(currentZone);

        binding.timeZoneLayout.getEditText().setOnClickListener(
                new ShowOptionsDialogListener(this));

        // -1 marks a date that has not been picked yet
        if (viewModel.startDateMillis != -1L) {
            // When the view is rebuilt while the model still holds a start date, that date is
            // shown again using the shared dateFormatter.
            String dateString = DownloadDataViewModel.dateFormatter.format(
                    Instant.ofEpochMilli(viewModel.startDateMillis));
            binding.fromDateLayout.getEditText().setText(dateString);
        }
        binding.fromDateLayout.getEditText().setOnClickListener(
                new StartDateClickListener(
                        this));

        if (viewModel.endDateMillis != -1L) {
            String dateString = DownloadDataViewModel.dateFormatter.format(
                    Instant.ofEpochMilli(viewModel.endDateMillis));
            binding.toDateLayout.getEditText().setText(dateString);
        }
        binding.toDateLayout.getEditText().setOnClickListener(
                new EndDateClickListener(
                        this));

        // With the all-data switch on, rangeValid is set to true without any check. Otherwise
        // validateDateRange runs on the dates the model already holds.
        if (viewModel.unbounded) {
            viewModel.rangeValid.setValue(true);
        } else {
            viewModel.validateDateRange();
        }
        boolean isEnabled = viewModel.unbounded;
        // Without bounds the date fields are not editable
        if (isEnabled) {
            binding.fromDateLayout.setEnabled(false);
            binding.toDateLayout.setEnabled(false);
        }
        binding.allDataSwitch.setChecked(isEnabled);
        binding.allDataSwitch.setOnCheckedChangeListener(
                new UnboundedToggleListener(
                        this));

        // The subscription is stored in the view model's disposables. subscribeOn moves the node
        // and interval-data work onto the io scheduler, observeOn delivers results to
        // TimeRangeConsumer on the main thread, and errors go to ThrowableLogger.INSTANCE.
        viewModel.disposables.add(
                App.createNodeGenerics()
                        .flatMap(Node::getIntervalData)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TimeRangeConsumer(viewModel),
                                ThrowableLogger.INSTANCE));

        viewModel.startDateInput.observe(A(), new StartDateObserver(this));
        viewModel.endDateInput.observe(A(), new EndDateObserver(this));

        return binding.getRoot();
    }

    /**
     * Disables all four inputs first, so a second picker cannot be opened while this one shows,
     * and clears old field errors. The initial selection is dateInMillis, or the current time when
     * dateInMillis is the -1 sentinel. For example, an unset end date opens the picker on today.
     */
    public final void showDatePicker(long dateInMillis,
                        int dialogTitle,
                        MaterialPickerOnPositiveButtonClickListener<Long> dateListener) {
        binding.fromDateLayout.setEnabled(false);
        binding.toDateLayout.setEnabled(false);
        binding.allDataSwitch.setEnabled(false);
        binding.timeZoneLayout.setEnabled(false);

        binding.fromDateLayout.setError(null);
        binding.toDateLayout.setError(null);

        if (dateInMillis != -1L) {
            datePickerBuilder.setSelection(dateInMillis);
        } else {
            datePickerBuilder.setSelection(Instant.now().toEpochMilli());
        }

        datePickerBuilder.setTitleText(dialogTitle);

        MaterialDatePicker<Long> picker = datePickerBuilder.build();
        // Nothing else in this method re-enables the inputs disabled above, so the dismiss
        // listener attached to each new picker is what restores them.
        picker.addOnDismissListener(new ReenableFieldsOnDismissListener(this));
        picker.addOnPositiveButtonClickListener(dateListener);
        if (!picker.isAdded()) {
            // Attaches the picker to the activity's fragment manager under the tag
            // TAG_DATE_PICKER.
            picker.show(activity.getSupportFragmentManager(), "TAG_DATE_PICKER");
        }
    }

    /**
     * The date is stored before validateRange runs because validation reads it from the view
     * model. If the range is invalid, endDateMillis goes back to -1, so the model never keeps a
     * rejected date. The placeholder text and an error are shown instead.
     */
    public final void onEndDateSelected(Long utcTimeStamp){
        // A null selection leaves endDateMillis unchanged and only puts the placeholder text back
        // in the field.
        if (utcTimeStamp == null) {
            binding.toDateLayout.getEditText().setText(R.string.download_data_date_format);
            return;
        }
        viewModel.endDateMillis = utcTimeStamp;
        if (viewModel.validateDateRange()) {
            DateTimeFormatter formatter = DownloadDataViewModel.dateFormatter;
            binding.toDateLayout.getEditText().setText(
                    formatter.format(Instant.ofEpochMilli(utcTimeStamp)));
        } else {
            viewModel.endDateMillis = -1L;
            binding.toDateLayout.getEditText().setText(R.string.download_data_date_format);
            // This field error stays in place until showDatePicker clears both field errors on the
            // next pick.
            binding.toDateLayout.setError(y(R.string.error_from_date));
        }
    }

    /**
     * Mirrors onEndDateSelected for the start of the range. A rejected date resets startDateMillis
     * to -1.
     */
    public final void onStartDateSelected(Long utcTimeStamp){
        // As with the end date, a null selection leaves startDateMillis unchanged.
        if (utcTimeStamp == null) {
            binding.fromDateLayout.getEditText().setText(R.string.download_data_date_format);
            return;
        }
        viewModel.startDateMillis = utcTimeStamp;
        if (viewModel.validateDateRange()) {
            DateTimeFormatter formatter = DownloadDataViewModel.dateFormatter;
            binding.fromDateLayout.getEditText().setText(
                    formatter.format(Instant.ofEpochMilli(utcTimeStamp)));
        } else {
            viewModel.startDateMillis = -1L;
            binding.fromDateLayout.getEditText().setText(R.string.download_data_date_format);
            binding.fromDateLayout.setError(y(R.string.error_to_date));
        }
    }
}
