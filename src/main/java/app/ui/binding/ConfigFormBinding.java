/*
 * Abstract data-binding base for the configuration form. It holds typed references to the form's
 * four sections, three password views, titled text views, sampling-rate list, two buttons and the
 * included back-button toolbar, all final and set once in the constructor. A concrete subclass
 * passes the views in by position and implements the binding lifecycle inherited from
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.ui.customviews.CustomScrollView;
import com.brivano.loadsensing.app.ui.customviews.PasswordView;
import com.brivano.loadsensing.app.ui.customviews.TitledTextView;

public abstract class ConfigFormBinding extends ViewDataBinding {

    /**
     * Filled from the btn_apply view; cancelButton comes from btn_cancel in the same way.
     */
    public final Button applyButton;

    public final Button cancelButton;

    /**
     * In field order, the four sections are ll_radio_settings_common, ll_radio_settings_edge,
     * ll_radio_settings_cloud and ll_sensor_settings_options.
     */
    public final LinearLayout radioCommonSection;

    public final LinearLayout edgeSection;

    public final LinearLayout cloudSection;

    public final LinearLayout sensorSection;

    /**
     * edgeView, cloudView and cloudTokenView come from pv_edge, pv_cloud and
     * pv_cmt_cloud_network_token.
     */
    public final PasswordView edgeView;

    public final PasswordView cloudView;

    public final PasswordView cloudTokenView;

    public final RecyclerView samplingRateList;

    public final ToolbarBackButtonBinding backButton;

    /**
     * Each titled view comes from the tv_ id matching its name; for example networkSizeView is
     * tv_network_size and edgeIdView is tv_edge_net_id.
     */
    public final TitledTextView networkSizeView;

    public final TitledTextView edgeIdView;

    public final TitledTextView cloudIdView;

    public final TitledTextView cmtCloudNetworkView;

    public final TitledTextView sensorSettingsView;

    public final TitledTextView radioTypeView;

    public final TitledTextView regionView;

    public final TitledTextView advancedRadioView;

    public static final int BINDING_INDEX = 0;

    /**
     * Arguments are matched by position, and several share a type, so the caller's order decides
     * which view lands in which field. For example, cloudSection comes before radioCommonSection.
     * Swapping two LinearLayout arguments would still compile but would bind the wrong section.
     * _localFieldCount is the number of observed child fields that ViewDataBinding tracks.
     */
    public ConfigFormBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            Button applyButton,
            Button cancelButton,
            CardView cardView3,
            CardView cardView2,
            LinearLayout cloudSection,
            LinearLayout radioCommonSection,
            LinearLayout edgeSection,
            LinearLayout sensorSection,
            PasswordView cloudView,
            PasswordView cloudTokenView,
            PasswordView edgeView,
            RecyclerView samplingRateList,
            CustomScrollView sv_last_config_options,
            ToolbarBackButtonBinding backButton,
            TitledTextView advancedRadioView,
            TitledTextView cloudIdView,
            TitledTextView cmtCloudNetworkView,
            TitledTextView edgeIdView,
            TitledTextView networkSizeView,
            TitledTextView radioTypeView,
            TitledTextView regionView,
            TitledTextView sensorSettingsView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.radioCommonSection = radioCommonSection;
        this.edgeSection = edgeSection;
        this.cloudSection = cloudSection;
        this.sensorSection = sensorSection;
        this.edgeView = edgeView;
        this.cloudView = cloudView;
        this.cloudTokenView = cloudTokenView;
        this.samplingRateList = samplingRateList;
        this.backButton = backButton;
        this.networkSizeView = networkSizeView;
        this.edgeIdView = edgeIdView;
        this.cloudIdView = cloudIdView;
        this.cmtCloudNetworkView = cmtCloudNetworkView;
        this.sensorSettingsView = sensorSettingsView;
        this.radioTypeView = radioTypeView;
        this.regionView = regionView;
        this.advancedRadioView = advancedRadioView;
    }
}
