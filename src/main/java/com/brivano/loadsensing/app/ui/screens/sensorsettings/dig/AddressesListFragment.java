/*
 * Shows a list of numbered address chips for a digital sensor node and keeps the shared view
 * model's address list in step with it. onAttach gets the activity-scoped SensorSettingsViewModel
 * through the app's component. onCreateView reads the initial addresses, sensor type and config id
 * from the arguments, wires up the input and add button, and replays each initial address through
 * addAddressChip. addAddressChip checks a number with DigNode, builds a checkable chip, places it
 * alternately in the left and right chip groups, appends the value to addressValues and publishes
 * that list to modbusConfigsLiveData. Every listener class is constructed with this fragment, and
 * all of its fields are public.
 */
package com.brivano.loadsensing.app.ui.screens.sensorsettings.dig;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.chip.Chip;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.dig.DigNode;

import com.brivano.loadsensing.app.di.AppComponent;
import app.core.di.ViewModelFactory;
import app.ui.base.BaseFragment;
import app.ui.binding.FragmentAddressesListBinding;
import app.ui.sensorsettings.config.SensorSettingsViewModel;
import app.sensorsettings.dig.listeners.AddAddressClickListener;
import app.sensorsettings.dig.listeners.AddressChipRemoveListener;
import app.sensorsettings.dig.listeners.AddressSelectionObserver;
import app.sensorsettings.dig.listeners.AddressTextWatcher;
import app.sensorsettings.dig.listeners.AddressesListObserver;
import app.sensorsettings.dig.listeners.ChipSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class AddressesListFragment extends BaseFragment
{
    public static final int ZERO = 0;

    public FragmentAddressesListBinding binding;

    public Context context;

    public FragmentActivity activity;

    public ViewModelFactory factory;

    public SensorSettingsViewModel viewModel;

    /**
     * Replaced in onCreateView by the "addressesList" argument, which Bundle.getIntegerArrayList
     * returns as null when the key is absent, so code reading this list must allow for null.
     */
    public List<Integer> addresses = new ArrayList<>();

    /**
     * Filled in onCreateView with 100 drawables, where index n-1 holds the icon for chip position
     * n.
     */
    public int[] numberIcons;

    public DigNode.TypeOfSensor typeOfSensor;

    public Integer configId;

    /**
     * One-based position of the next chip, used to choose its number icon. It starts at 1 so the
     * preview chip shows numberIcons[0], and addAddressChip raises it once per accepted address.
     */
    public int nextAddressNumber = 1;

    public int spareCounter = 1;

    /**
     * Upper bound from DigNode for this sensor type and config id; a chip whose position exceeds
     * it gets the unknown-number icon instead of a numbered one.
     */
    public int maxAddress;

    public Chip firstChip;

    public Chip secondChip;

    /**
     * chips and addressValues both grow in the same addAddressChip call, so within this class
     * entry i of each belongs to the same chip.
     */
    public List<Chip> chips = new ArrayList<>();

    public List<Integer> addressValues = new ArrayList<>();

    public boolean editingAddress;

    /**
     * Alternates each accepted chip between the left and right groups, starting with the left one.
     */
    public boolean useFirstGroup = true;


    public AddressesListFragment()
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // activity must be set here, before onCreateView, because addAddressChip passes it to the
        // Chip constructor.
        activity = g();
        final AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        {
            factory = appComponent.viewModelFactory();
            this.context = appComponent.contextProvider.get();
            // Keying the provider on the activity rather than the fragment returns the view model
            // instance shared by everything scoped to that activity.
            viewModel = new ViewModelProvider(activity, factory).get(SensorSettingsViewModel.class);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View retRootView = inflater.inflate(
                R.layout.fragment_addresses_list,
                container,
                false);
        binding = FragmentAddressesListBinding.bind(retRootView);

        Bundle args = getArguments();
        if (args != null)
        {
            // When the arguments lack "configId", Bundle.getInt returns 0, so configId is then 0
            // rather than null.
            addresses = args.getIntegerArrayList("addressesList");
            typeOfSensor = (DigNode.TypeOfSensor) args.getSerializable("typeOfSensor");
            configId = args.getInt("configId");
        }

        numberIcons = new int[] {
                R.drawable.number_icon_1,
                R.drawable.number_icon_2,
                R.drawable.number_icon_3,
                R.drawable.number_icon_4,
                R.drawable.number_icon_5,
                R.drawable.number_icon_6,
                R.drawable.number_icon_7,
                R.drawable.number_icon_8,
                R.drawable.number_icon_9,
                R.drawable.number_icon_10,
                R.drawable.number_icon_11,
                R.drawable.number_icon_12,
                R.drawable.number_icon_13,
                R.drawable.number_icon_14,
                R.drawable.number_icon_15,
                R.drawable.number_icon_16,
                R.drawable.number_icon_17,
                R.drawable.number_icon_18,
                R.drawable.number_icon_19,
                R.drawable.number_icon_20,
                R.drawable.number_icon_21,
                R.drawable.number_icon_22,
                R.drawable.number_icon_23,
                R.drawable.number_icon_24,
                R.drawable.number_icon_25,
                R.drawable.number_icon_26,
                R.drawable.number_icon_27,
                R.drawable.number_icon_28,
                R.drawable.number_icon_29,
                R.drawable.number_icon_30,
                R.drawable.number_icon_31,
                R.drawable.number_icon_32,
                R.drawable.number_icon_33,
                R.drawable.number_icon_34,
                R.drawable.number_icon_35,
                R.drawable.number_icon_36,
                R.drawable.number_icon_37,
                R.drawable.number_icon_38,
                R.drawable.number_icon_39,
                R.drawable.number_icon_40,
                R.drawable.number_icon_41,
                R.drawable.number_icon_42,
                R.drawable.number_icon_43,
                R.drawable.number_icon_44,
                R.drawable.number_icon_45,
                R.drawable.number_icon_46,
                R.drawable.number_icon_47,
                R.drawable.number_icon_48,
                R.drawable.number_icon_49,
                R.drawable.number_icon_50,
                R.drawable.number_icon_51,
                R.drawable.number_icon_52,
                R.drawable.number_icon_53,
                R.drawable.number_icon_54,
                R.drawable.number_icon_55,
                R.drawable.number_icon_56,
                R.drawable.number_icon_57,
                R.drawable.number_icon_58,
                R.drawable.number_icon_59,
                R.drawable.number_icon_60,
                R.drawable.number_icon_61,
                R.drawable.number_icon_62,
                R.drawable.number_icon_63,
                R.drawable.number_icon_64,
                R.drawable.number_icon_65,
                R.drawable.number_icon_66,
                R.drawable.number_icon_67,
                R.drawable.number_icon_68,
                R.drawable.number_icon_69,
                R.drawable.number_icon_70,
                R.drawable.number_icon_71,
                R.drawable.number_icon_72,
                R.drawable.number_icon_73,
                R.drawable.number_icon_74,
                R.drawable.number_icon_75,
                R.drawable.number_icon_76,
                R.drawable.number_icon_77,
                R.drawable.number_icon_78,
                R.drawable.number_icon_79,
                R.drawable.number_icon_80,
                R.drawable.number_icon_81,
                R.drawable.number_icon_82,
                R.drawable.number_icon_83,
                R.drawable.number_icon_84,
                R.drawable.number_icon_85,
                R.drawable.number_icon_86,
                R.drawable.number_icon_87,
                R.drawable.number_icon_88,
                R.drawable.number_icon_89,
                R.drawable.number_icon_90,
                R.drawable.number_icon_91,
                R.drawable.number_icon_92,
                R.drawable.number_icon_93,
                R.drawable.number_icon_94,
                R.drawable.number_icon_95,
                R.drawable.number_icon_96,
                R.drawable.number_icon_97,
                R.drawable.number_icon_98,
                R.drawable.number_icon_99,
                R.drawable.number_icon_100
        };

        // Keeps the typed digits visible even though the input uses a password-style
        // transformation method.
        binding.addressInput.setTransformationMethod(new UnmaskedTransformation());

        // Has to run before the replay loop below, because addAddressChip compares each new
        // position against maxAddress.
        maxAddress = DigNode.getMaxSensorsAllowed(typeOfSensor, configId);

        // Preview chip showing the number the next address will receive.
        binding.addressChip.setChipIconResource(numberIcons[nextAddressNumber - 1]);

        binding.addButton.setOnClickListener(new AddAddressClickListener(this));

        binding.addressInput.addTextChangedListener(new AddressTextWatcher(this));


        //Show addresses that come from the config
        if(addresses != null) {
            // Config addresses take the same path as typed ones, so each is validated, numbered,
            // placed and published in the same way; an invalid one only sets an error on the
            // input.
            for(int i=ZERO; i < addresses.size(); i++) {
                addAddressChip(String.valueOf(addresses.get(i)));
            }
        }

        // Both observers are registered after the initial chips and addressValues already exist.
        viewModel.sampleCountLiveData.observe(A(), new AddressSelectionObserver(this));
        viewModel.sensorTypeLiveData.observe(A(), new AddressesListObserver(this));

        return binding.rootView;
    }

    // Returns the text unchanged, so nothing typed is masked
    public class UnmaskedTransformation extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence charSequence, View view) {
            return charSequence;
        }
    }

    /**
     * txt must be a decimal integer, because Integer.parseInt throws NumberFormatException
     * otherwise, before any chip is made or any state changes. For example, with "7" accepted as
     * the first address, the chip shows 7 with icon 1, goes to the left group, and addressValues
     * becomes [7].
     */
    public final void addAddressChip(String txt){
        if(DigNode.isValidSensorCount(typeOfSensor, Integer.parseInt(txt))) {
            //Create a new chip and determine its content
            final Chip chip = new Chip(activity, null);
            chip.setText(txt);

            //Set the chip properties
            chip.setCloseIconVisible(true);
            chip.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Chip);
            chip.setTextColor(t().getColor(R.color.colorBlack));
            chip.setCheckable(true);
            chip.setCheckedIcon(null);
            chip.setChipBackgroundColorResource(R.color.bg_chip_state);

            // Example: with maxAddress 4, the chips at positions 1 to 4 get icons 1 to 4, and a
            // fifth accepted address gets the unknown icon.
            if(nextAddressNumber <= maxAddress) {
                chip.setChipIconResource(numberIcons[nextAddressNumber - 1]);
            } else {
                chip.setChipIconResource(R.drawable.unknown_number_icon);
            }

            //Set the chip removal listener
            chip.setOnCloseIconClickListener(new AddressChipRemoveListener(this, chip));

            //Here we determine on which group to display the chip according to a boolean variable
            if (useFirstGroup) {
                binding.cgAddressesLeft.addView(chip);
                // Flipping the flag after each add sends chips 1, 3, 5 to the left group and chips
                // 2, 4 to the right.
                useFirstGroup = false;
            } else {
                binding.cgAddressesRight.addView(chip);
                useFirstGroup = true;
            }

            // The value is parsed back from the chip text, which was set from txt, so it equals
            // the validated number.
            addressValues.add(Integer.parseInt(chip.getText().toString()));

            // LiveData.setValue must be called on the main thread; it publishes the same
            // addressValues list object each time, now holding the new value.
            viewModel.modbusConfigsLiveData.setValue(addressValues);

            chips.add(chip);

            // This has to come after addView, because a view gets its layout params when it is
            // added to a parent and getLayoutParams can return null before that.
            chip.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            chip.setOnCheckedChangeListener(new ChipSelectionListener(this, chip));

            nextAddressNumber++;

            // The preview is bounded by the 100 icons rather than by maxAddress. With maxAddress 4
            // and four chips, the preview shows icon 5, while a fifth chip itself would get the
            // unknown icon.
            if (nextAddressNumber <= numberIcons.length) {
                binding.addressChip.setChipIconResource(numberIcons[nextAddressNumber - 1]);
            } else {
                binding.addressChip.setChipIconResource(R.drawable.unknown_number_icon);
            }

        } else {
            // A rejected number adds no chip, leaves nextAddressNumber, addressValues and the
            // group alternation unchanged, and shows the out-of-range message on the input field.
            binding.addressInput.setError(t().getString(R.string.address_out_of_range));
        }
    }
}
