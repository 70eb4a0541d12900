/*
 * Inflates the calibration parameters layout and looks up its four views once, so the activity can
 * read them from fields. inflate is the entry point, while the constructor takes a view that is
 * already inflated.
 */
package com.brivano.loadsensing.app.ui.screens.calibrationparam;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;

/**
 * View binding of activity_calibration_parameters: the close toolbar, the calibration date and the
 * list of parameters.
 */
public final class ActivityCalibrationParametersBinding {

    public final View root;
    public final View toolbarButton;
    public final TextView toolbarTitle;
    public final TextView tvCalibrationDate;
    public final RecyclerView rvCalibrationParameters;

    public ActivityCalibrationParametersBinding(View root) {
        this.root = root;
        // findViewById returns null when the id is absent from this layout; the field then stays
        // null and no error is raised here.
        this.toolbarButton = root.findViewById(R.id.llc_toolbar_button);
        this.toolbarTitle = root.findViewById(R.id.tv_toolbar_close_button_title);
        this.tvCalibrationDate = root.findViewById(R.id.tv_calibration_date);
        this.rvCalibrationParameters = root.findViewById(R.id.rv_calibration_parameters);
    }

    public static ActivityCalibrationParametersBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root is not attached to anything; the caller adds it with
        // setContentView.
        return new ActivityCalibrationParametersBinding(
                inflater.inflate(R.layout.activity_calibration_parameters, null, false));
    }
}
