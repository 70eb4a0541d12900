/*
 * Builds the selectable network list when the cloud v2 networks load. Each network is stored in
 * networksByPosition under its list index, and that same index becomes its NamedValue's value, so
 * a row position maps back to its network. Once the adapter and layout manager are set, the first
 * row is preselected. Its id, name and token are copied into the view model, so a selection exists
 * before any tap.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.NamedValue;
import app.ui.adapter.OptionAdapter;
import com.brivano.loadsensing.app.ui.fragments.CloudV2NetworksListFragment;
import com.brivano.ls.lib.api.cloud.v2.models.CmtNetworks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class CloudV2NetworksLoadCallback implements Observer {
    public final CloudV2NetworksListFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        CloudV2NetworksListFragment cloudV2NetworksListFragment = this.fragment;
        List<CmtNetworks.Data> list = (List) obj;
        Objects.requireNonNull(cloudV2NetworksListFragment);
        // A new map replaces the old one on each emission, so entries from an earlier, longer list
        // cannot remain.
        cloudV2NetworksListFragment.networksByPosition = new HashMap();
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < list.size(); i2++) {
            cloudV2NetworksListFragment.networksByPosition.put(i2, list.get(i2));
            arrayList.add(new NamedValue(list.get(i2).getName(), "", i2));
        }
        OptionAdapter optionAdapter = new OptionAdapter(cloudV2NetworksListFragment.g(), arrayList, R.layout.item_radio_group_two_tv, cloudV2NetworksListFragment);
        cloudV2NetworksListFragment.adapter = optionAdapter;
        cloudV2NetworksListFragment.binding.list.setAdapter(optionAdapter);
        cloudV2NetworksListFragment.binding.list.setLayoutManager(new LinearLayoutManager(cloudV2NetworksListFragment.j()));
        // Selecting position 0 must match the view model fields set just below, which are all
        // taken from the first network.
        cloudV2NetworksListFragment.adapter.selectedPosition = 0;
        cloudV2NetworksListFragment.viewModel.networkId = cloudV2NetworksListFragment.networksByPosition.get(0).getId();
        cloudV2NetworksListFragment.viewModel.networkName = list.get(0).getName();
        cloudV2NetworksListFragment.viewModel.networkToken = list.get(0).getNetworkToken();
    }

    public CloudV2NetworksLoadCallback(CloudV2NetworksListFragment cloudV2NetworksListFragment) {
        this.fragment = cloudV2NetworksListFragment;
    }
}
