/*
 * Holds the views of the activity_get_location layout: a root and a content ConstraintLayout, a
 * custom edit field, a floating action button, a map MapView, two text views and the binding of an
 * included toolbar. The static inflate builds the whole set in one call by inflating the layout
 * without a parent and looking up each child by id. The constructor stores each argument in the
 * field of matching position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomEditTextListenerEvents;

public final class MapScreenBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CustomEditTextListenerEvents searchField;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final ButtonToolbarBaseBinding bottomSheet;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * All eight arguments are stored; title and subtitle become titleText and subtitleText.
     */
    public MapScreenBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
            @NonNull CustomEditTextListenerEvents searchField,
            @NonNull FloatingActionButton fab, @NonNull MapView map,
            @NonNull ButtonToolbarBaseBinding bottomSheet,
            @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootLayout = root;
        this.contentLayout = content;
        this.searchField = searchField;
        this.fab = fab;
        this.mapView = map;
        this.bottomSheet = bottomSheet;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

    /**
     * Inflates activity_get_location; bottomSheet is the binding of its toolbar_get_location
     * include (tb_get_location).
     */
    @NonNull
    public static MapScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the root's XML layout params are not
        // resolved against any container, so the caller must add rootLayout to a window or view
        // itself.
        View root = inflater.inflate(R.layout.activity_get_location, null, false);
        // Argument order matters: the address text view becomes titleText and the coordinates text
        // view becomes subtitleText, while the edit field with the coordinates id becomes
        // searchField. A missing id gives null, and a view of another type throws
        // ClassCastException.
        return new MapScreenBinding((ConstraintLayout) root,
                (ConstraintLayout) root.findViewById(R.id.cl_get_location_coordinates),
                (CustomEditTextListenerEvents) root.findViewById(R.id.et_get_location_coordinates),
                (FloatingActionButton) root.findViewById(R.id.fab_get_location),
                (MapView) root.findViewById(R.id.mv_get_location),
                (ButtonToolbarBaseBinding) ViewDataBinding.b(null,
                        root.findViewById(R.id.tb_get_location), R.layout.toolbar_get_location),
                (TextView) root.findViewById(R.id.tv_get_location_address),
                (TextView) root.findViewById(R.id.tv_get_location_coordinates));
    }
}
