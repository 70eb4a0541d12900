package app.ralbevan;

import android.view.View;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestFragment;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;
import com.brivano.ls.lib.nodes.Node;

import g.g.b.v.a;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class StartTestClickListener implements View.OnClickListener {

    public final RalbeVanTestFragment fragment;

    public StartTestClickListener(RalbeVanTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        a.F(fragment.activity);

        // Only the online cloud modes read the form fields
        boolean ready = !fragment.viewModel.isLinkChecking && !fragment.viewModel.isPerforming;

        if (ready) {
            final String channel = fragment.binding.channelLayout.getEditText().getText().toString().trim();

            if (fragment.binding.userNameLayout.getEditText().getText() != null) {
                final String cloudUserNameField = fragment.binding.userNameLayout.getEditText().getText().toString().trim();
                // cloudUserName keeps its previous value when the field's text is null.
                fragment.viewModel.cloudUserName = cloudUserNameField;
            }
            final String cloudCredentialField = fragment.binding.passwordLayout.getEditText().getText().toString().trim();

            if (!channel.isEmpty())
                fragment.viewModel.channel = Integer.parseInt(channel);
            fragment.viewModel.cloudCredential = cloudCredentialField;

            // The credential is written to preferences only when radioType is 1, and it is
            // encrypted before it is stored.
            if (fragment.viewModel.radioType == 1)
                fragment.preferences.edit().putString("PREF_DATA_SERVER_PSW",
                        fragment.desCipher.encrypt(cloudCredentialField)).apply();
        }

        // With a radio type other than 1, and when not logged in to the cloud, node data is
        // cleared. Completion marks the test finished through ResultCompleteAction, and errors go
        // to onLoraError.
        if (fragment.viewModel.radioType != 1 && !fragment.isOnline) {
            fragment.viewModel.disposables.add(App.createNodeGenerics()
                    .flatMapCompletable(Node::clearData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(new ResultCompleteAction(fragment.viewModel), fragment.viewModel::onLoraError));
        }
        // Navigation runs at once and does not wait for the clear-data chain to complete.
        fragment.navigationHelper.replaceFragmentForward(
                new RalbeVanTestPerformingFragment(), R.id.fcv_radio_coverage_test);
    }
}
