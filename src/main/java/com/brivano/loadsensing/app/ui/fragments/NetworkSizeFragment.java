/*
 * Lets the user enter a network size as one setup wizard step. Positive values are saved to
 * SharedPreferences under "PREF_NETWORK_SIZE" and copied into the shared SetupWizardViewModel.
 * onAttach pulls dependencies from the application's AppComponent and fetches or creates the view
 * model in the activity's ViewModelStore, so onCreateView can use it. onCreateView wires the host
 * activity's toolbar and bottom button to listener classes and restores a saved size, or resets
 * the selection to -1 if none was saved. A TextWatcher then sends each edit to saveNetworkSize or
 * resetNetworkSize, and the binding is released in onDestroyView.
 */
package com.brivano.loadsensing.app.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomSetupWizardFragment;
import com.brivano.loadsensing.app.ui.screens.setupwizard.SetupWizardActivity;

import f.n.b.FragmentActivity;
import f.q.Factory;
import f.q.KeyedFactory;
import f.q.OnRequeryFactory;
import f.q.ViewModel;
import f.q.ViewModelStore;
import f.q.ViewModelStoreOwner;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import com.brivano.loadsensing.app.di.AppComponent;
import app.ui.binding.LinearInputBinding;
import app.ui.listeners.NetworkSizeContinueListener;
import app.ui.listeners.NetworkSizeEditorActionListener;
import app.ui.listeners.NetworkSizeNextListener;
import app.setupwizard.handlers.SetupWizardViewModel;
import app.core.listener.ProgressListener;

import java.util.Objects;

public class NetworkSizeFragment extends CustomSetupWizardFragment
{

    /**
     * Taken from the component's context provider rather than the Context passed to onAttach; it
     * is used for string lookups.
     */
    public Context context;
    public SharedPreferences preferences;
    public ViewModelFactory viewModelFactory;

    public FragmentActivity activity;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only non-null while the
     * fragment's view exists.
     */
    public LinearInputBinding binding;

    public static final int NO_SIZE = 0;

    public ProgressListener listener;

    /**
     * One instance shared with the other wizard steps through the activity's ViewModelStore.
     */
    public SetupWizardViewModel viewModel;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        activity = g();

        App app = (App) activity.getApplication();
        AppComponent appComponent = (AppComponent) app.appComponent;
        this.context = appComponent.contextProvider.get();
        viewModelFactory = appComponent.viewModelFactory();
        preferences = appComponent.preferencesProvider.get();

        // The host activity must implement ProgressListener, or this cast throws
        // ClassCastException during attach.
        listener = (ProgressListener) context;

        // Shared view model lookup in the activity's store under the default key
        ViewModelStoreOwner owner = g();
        Factory factory = viewModelFactory;
        ViewModelStore store = owner.getViewModelStore();
        String canonicalName = SetupWizardViewModel.class.getCanonicalName();
        if (canonicalName == null)
        {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the same key format as ViewModelProvider's default key, so every lookup of
        // SetupWizardViewModel on this activity reaches the same stored instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.mMap.get(key);
        // isInstance is false for null, so a missing entry goes to the create branch.
        if (SetupWizardViewModel.class.isInstance(model))
        {
            if (factory instanceof OnRequeryFactory)
            {
                Objects.requireNonNull((OnRequeryFactory) factory);
            }
        }
        else
        {
            // A KeyedFactory is also given the store key; any other factory only gets the class.
            model = factory instanceof KeyedFactory
                    ? ((KeyedFactory) factory).create(key, SetupWizardViewModel.class)
                    : factory.create(SetupWizardViewModel.class);
            // put returns whatever was stored under the key before, which can only be a
            // non-SetupWizardViewModel entry here; it is cleared because it is being replaced.
            ViewModel previous = store.mMap.put(key, model);
            if (previous != null)
            {
                previous.onCleared();
            }
        }
        this.viewModel = (SetupWizardViewModel) model;
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the view references so the fragment does not hold the destroyed view hierarchy
        // between onDestroyView and the next onCreateView.
        binding = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_network_size, container, false);

        // missingId records which lookup failed, so the exception below names the view that is
        // actually absent.
        int missingId = R.id.et_network_size;
        TextInputEditText editText = view.findViewById(R.id.et_network_size);
        if (editText != null)
        {
            // The layout's root must be a LinearLayout, or this cast fails; it is passed to the
            // binding twice.
            LinearLayout root = (LinearLayout) view;
            TextInputLayout inputLayout = view.findViewById(R.id.til_change_node_id);
            if (inputLayout != null)
            {
                // The activity must be a SetupWizardActivity, because its shared toolbar and
                // bottom button are relabeled and rewired for this step.
                binding = new LinearInputBinding(root, editText, root, inputLayout);
                ((SetupWizardActivity) activity).binding.mtoolbar.tvToolbarCloseButtonTitle
                        .setText(context.getString(R.string.network_size));

                AppNavigator helper = new AppNavigator(activity);

                ((SetupWizardActivity) activity).binding.btnTakeSampleOne.setOnClickListener(
                        new NetworkSizeNextListener(this));
                ((SetupWizardActivity) activity).binding.mtoolbar.llcToolbarButton.setOnClickListener(
                        new NetworkSizeContinueListener(this, helper));

                LinearLayout rootView = binding.rootLayout;
                // -1 means "never saved", because saveNetworkSize only writes values above zero; a
                // stored 12, for example, fills the field with "12" and selects 12 in the view
                // model.
                int networkSize = preferences.getInt("PREF_NETWORK_SIZE", -1);

                if (networkSize > -1)
                {
                    binding.editText.setText(String.valueOf(networkSize));
                    viewModel.setSelectedSf(networkSize);
                }
                else
                {
                    resetNetworkSize();
                }
                // The listeners are attached after the restored text is set, so restoring the
                // value does not trigger a save.
                binding.editText.setOnEditorActionListener(new NetworkSizeEditorActionListener(this));
                binding.editText.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        // Clearing the field resets the view model's selection to -1 but leaves
                        // the stored preference as it is.
                        if (String.valueOf(s).isEmpty())
                        {
                            resetNetworkSize();
                        }
                        else
                        {
                            // Integer.parseInt throws NumberFormatException for text that is not a
                            // decimal int; "0" parses to 0, which saveNetworkSize ignores.
                            saveNetworkSize(Integer.parseInt(String.valueOf(s)));
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {

                    }
                });

                return rootView;
            }
            missingId = R.id.til_change_node_id;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    /**
     * -1 is the "nothing selected" value, the same value used as the preference default.
     */
    public final void resetNetworkSize()
    {
        viewModel.setSelectedSf(-1);
    }

    /**
     * Values of 0 or below do nothing: nothing is stored and the view model keeps its previous
     * selection.
     */
    public final void saveNetworkSize(int selectedSf)
    {
        if (selectedSf > 0)
        {
            preferences.edit().putInt("PREF_NETWORK_SIZE", selectedSf).apply();
            // Writes the field directly instead of calling setSelectedSf; the loading argument is
            // always true inside this branch, so each saved value switches loading on.
            viewModel.selectedSf = selectedSf;
            viewModel.setLoading(selectedSf > 0);
        }
    }
}
