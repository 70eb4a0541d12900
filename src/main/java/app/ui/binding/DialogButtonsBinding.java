/*
 * Abstract data-binding base for a dialog with negative and positive buttons and included back and
 * close toolbars around a fragment container. A subclass sets the fields through the constructor
 * and must implement setViewModel for a DownloadDataViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.downloaddata.DownloadDataViewModel;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public static final int BINDING_INDEX = 0;

    public final ToolbarBackButtonBinding backButton;

    public final ToolbarCloseButtonBinding closeButton;

    public final Button negativeButton;

    public final Button positiveButton;

    /**
     * Arguments are matched by position: negativeButton comes first because the implementation
     * passes btn_negative and then btn_positive.
     */
    public DialogButtonsBinding(Object bindingComponent, View root, int bindingIndex,
            Button negativeButton, Button positiveButton, FragmentContainerView container,
            ToolbarBackButtonBinding backButton, ToolbarCloseButtonBinding closeButton) {
        super(bindingComponent, root, bindingIndex);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.backButton = backButton;
        this.closeButton = closeButton;
    }

    public abstract void setViewModel(DownloadDataViewModel viewModel);
}
