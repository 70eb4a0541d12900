/*
 * When run, sets loading true only if binding.checkBox is checked and g.a.a.a.a.E is false for
 * both inputs. Because of the && order, E is skipped once an earlier term is false.
 */
package app.ui.listeners;

import com.brivano.loadsensing.app.ui.fragments.CloudV2LoginFragment;

public final class CloudLoginRefreshTask implements Runnable {

    public final CloudV2LoginFragment fragment;

    public CloudLoginRefreshTask(CloudV2LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewModel.setLoading(
                fragment.binding.checkBox.isChecked()
                && !g.a.a.a.a.E(fragment.binding.inputOne)
                && !g.a.a.a.a.E(fragment.binding.inputTwo));
    }

}
