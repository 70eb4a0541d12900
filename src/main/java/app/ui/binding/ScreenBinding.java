/*
 * Defines the abstract data-binding base for a screen driven by a SensorSettingsViewModel. It
 * holds that model as a bindable variable, along with final references to six buttons, two cards,
 * a fragment container, a nested scroll view, and two included toolbar bindings, one with a back
 * button and one with a close button. Subclasses pass the mapped views into the constructor and
 * implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ui.sensorsettings.config.SensorSettingsViewModel;

/**
 * Data binding base class for a screen with up to 6 buttons.
 */
public abstract class ScreenBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    // variables
    @Bindable
    public SensorSettingsViewModel viewModel;
    // views
    @NonNull
    public final CardView cardOne;
    @NonNull
    public final CardView cardTwo;
    @NonNull
    public final FragmentContainerView fragmentOne;
    @NonNull
    public final ToolbarBackButtonBinding mtoolbar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Button buttonOne;
    @NonNull
    public final Button mbuttonThreeHint;
    @NonNull
    public final Button mbuttonTwoMore;
    @NonNull
    public final Button mbuttonOneRefresh;
    @NonNull
    public final Button mbuttonFourSampleStandardResolution;
    @NonNull
    public final Button buttonSix;
    @NonNull
    public final ToolbarCloseButtonBinding mheader;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * visible is handed to ViewDataBinding as its count of observable slots. Arguments map by
     * position, not by name: buttonTwo becomes mbuttonThreeHint, buttonThree becomes
     * mbuttonTwoMore, buttonFour becomes mbuttonOneRefresh, buttonFive becomes
     * mbuttonFourSampleStandardResolution, fragment_container becomes fragmentOne, and header
     * becomes mheader.
     */
    public ScreenBinding(Object component, View root, int visible,
                            Button buttonOne, Button buttonTwo, Button buttonThree,
                            Button buttonFour, Button buttonFive, Button buttonSix,
                            CardView card_one, CardView card_two,
                            FragmentContainerView fragment_two,
                            FragmentContainerView fragment_three,
                            FragmentContainerView fragment_container,
                            NestedScrollView scrollView,
                            ToolbarBackButtonBinding binding,
                            ToolbarCloseButtonBinding header,
                            TextView headerView) {
        super(component, root, visible);
        this.buttonOne = buttonOne;
        this.mbuttonThreeHint = buttonTwo;
        this.mbuttonTwoMore = buttonThree;
        this.mbuttonOneRefresh = buttonFour;
        this.mbuttonFourSampleStandardResolution = buttonFive;
        this.buttonSix = buttonSix;
        this.cardOne = card_one;
        this.cardTwo = card_two;
        this.fragmentOne = fragment_container;
        this.scrollView = scrollView;
        // Header
        this.mtoolbar = binding;
        this.mheader = header;
    }

    /**
     * Sets the {@link SensorSettingsViewModel} bound to this screen.
     *
     * @param viewModel the view model to bind
     */
    public abstract void setViewModel(@Nullable SensorSettingsViewModel viewModel);

}
