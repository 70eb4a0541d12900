/*
 * Shows the options menu as rows of icon and label taken from ChannelDescriptor items, and turns a
 * tap on a row into an action. Each MenuViewHolder registers itself as its root's click listener.
 * onClick reads the tapped item's MenuOption and uses the listener, cast to MainActivity, to
 * either open MoreNodeInfoFragment or launch ChangeNodeIdActivity, then dismisses the activity's
 * dialog. Clicks do nothing until listener is set.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;
import app.model.sensor.ChannelDescriptor;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.changenodeid.ChangeNodeIdActivity;
import com.brivano.loadsensing.app.ui.screens.main.MainActivity;
import com.brivano.loadsensing.app.ui.screens.main.MoreNodeInfoFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainMenuInfoAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<ChannelDescriptor> items;
    public OptionListener listener;
    public ImageTextBinding binding;

    public MainMenuInfoAdapter(Context context, List<ChannelDescriptor> items) {

        this.context = context;
        // The list is copied, so the caller can change its own list without shifting the positions
        // used by onClick.
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;

        // channelId is passed to the icon as a drawable resource id.
        menuViewHolder.binding.icon.setImageResource(items.get(position).channelId);
        menuViewHolder.binding.label.setText(items.get(position).label);
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_menu_option, parent, false);

        // The inflated root is cast to LinearLayoutCompat, so item_menu_option must have one at
        // its root.
        LinearLayoutCompat rootLayout = (LinearLayoutCompat) itemView;
        // missingId tracks the view being looked up, so the exception below names the first one
        // that is absent.
        int missingId = R.id.iv_option_icon;
        ImageView icon = itemView.findViewById(R.id.iv_option_icon);
        if (icon != null) {
            missingId = R.id.tv_option_text;
            TextView label = itemView.findViewById(R.id.tv_option_text);
            if (label != null) {
                // The binding is also stored in the adapter field, which afterwards holds the most
                // recently created row's binding.
                binding = new ImageTextBinding((LinearLayoutCompat) itemView, rootLayout, icon, label);
                return new MenuViewHolder(binding);
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public final ImageTextBinding binding;

        public MenuViewHolder(ImageTextBinding binding) {

            super(binding.root);
            this.binding = binding;

            binding.root.setOnClickListener(this);
        }

        @Override public void onClick(View view) {

            // Without a listener the tap is ignored and the dialog stays open.
            if (listener == null) {
                return;
            }

            // getAdapterPosition picks the item for the row as it is currently bound.
            MenuOption option = items.get(getAdapterPosition()).channelType;

            MainActivity mainActivity = ((MainActivity) listener);
            switch (option) {
                case OPEN_MORE_NODE_INFO_SCREEN:
                    MoreNodeInfoFragment moreNodeInfoFragment = new MoreNodeInfoFragment();
                    // The activity keeps only a weak reference to the new fragment, so that
                    // reference alone does not keep the fragment alive.
                    mainActivity.moreNodeInfoFragment = new WeakReference<>(moreNodeInfoFragment);
                    mainActivity.navigator.replaceFragmentForward(moreNodeInfoFragment, R.id.drawer_layout);
                    break;
                case OPEN_CHANGE_NODE_ID_DIALOG:
                    Activity host = mainActivity.navigator.activity;
                    // The activity is started for a result with request code 106, so its result
                    // arrives in the host activity's onActivityResult with that code.
                    host.startActivityForResult(new Intent(host, ChangeNodeIdActivity.class), 106);
                    break;
            }

                // Runs after either option, so the dialog closes whether the screen or the
                // activity was opened.
                mainActivity.dialogHelper.dismiss();

        }
    }

    public enum MenuOption {
        OPEN_MORE_NODE_INFO_SCREEN,
        OPEN_CHANGE_NODE_ID_DIALOG;
    }

    public interface OptionListener{
    }
}
