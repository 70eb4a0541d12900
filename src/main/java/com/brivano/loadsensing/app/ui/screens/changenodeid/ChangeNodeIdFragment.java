/*
 * Shows the form for a new node ID and keeps its number ready for submit. onCreate gets the
 * ChangeNodeIdViewModel with the host activity as owner, so it is the same instance that
 * ChangeNodeIdActivity uses. onCreateView inflates the form, wires the back and submit buttons to
 * their listeners, and keeps newNodeId and the button state in step with the text.
 */
package com.brivano.loadsensing.app.ui.screens.changenodeid;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.core.di.AppNavigator;
import app.core.di.ViewModelFactory;
import app.ui.base.BaseFragment;
import app.ui.changenodeid.CancelClickListener;
import app.ui.changenodeid.ChangeNodeIdSubmitListener;
import app.ui.changenodeid.ChangeNodeIdViewModel;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.di.AppComponent;
import com.brivano.loadsensing.app.gteclink.R;

/**
 * Takes the new node ID. The submit button is enabled only while the input holds a number.
 */
public class ChangeNodeIdFragment extends BaseFragment {

    public FragmentActivity activity;
    public ViewModelFactory viewModelFactory;
    public ChangeNodeIdViewModel viewModel;
    public AppNavigator fragmentNavigator;

    /**
     * The ID typed in the input; ChangeNodeIdSubmitListener sends it.
     */
    public int newNodeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = g();
        fragmentNavigator = new AppNavigator(activity, activity.getSupportFragmentManager());

        AppComponent appComponent = (AppComponent) ((App) activity.getApplication()).appComponent;
        viewModelFactory = appComponent.viewModelFactory();
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(ChangeNodeIdViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_change_node_id, container, false);

        ((TextView) view.findViewById(R.id.tv_toolbar_back_button_title)).setText(R.string.change_node_id);
        view.findViewById(R.id.llc_toolbar_button).setOnClickListener(new CancelClickListener(this));

        final Button submitButton = view.findViewById(R.id.btn_change_node_id);
        // Starts disabled because the input starts empty, and newNodeId holds 0 until some text
        // parses.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new ChangeNodeIdSubmitListener(this));

        EditText input = view.findViewById(R.id.et_new_node_id);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // parseInt does not trim and accepts a sign. "42" sets 42 and enables the
                    // button, and so does "-5", which sets -5. "", " 42", "-" and "2147483648" all
                    // throw and disable it. A failed parse leaves the last good value in
                    // newNodeId, but the disabled button keeps it from being sent.
                    newNodeId = Integer.parseInt(s.toString());
                    submitButton.setEnabled(true);
                } catch (NumberFormatException e) {
                    submitButton.setEnabled(false);
                }
            }
        });

        return view;
    }
}
