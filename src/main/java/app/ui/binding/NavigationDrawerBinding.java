/*
 * Inflates the export/import activity layout and wraps it. The binding holds the outer drawer
 * root, an inner drawer layout, a navigation view, the back and close toolbar bindings, and two
 * content bindings for the export and import sides. inflate does every lookup by id and then fills
 * the two content fields, which the constructor leaves null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.brivano.loadsensing.app.gteclink.R;
import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerBinding {

    public final NavigationView navigationView;

    public final DrawerLayout root;

    public final DrawerLayout secondDrawer;

    public final ToolbarBackButtonBinding backButton;

    public final ToolbarCloseButtonBinding closeButton;

    /** The export and import sides of the content; set by inflate. */
    public ExportImportContentBinding exportLayout;

    public ExportImportContentBinding importLayout;

    /**
     * Arguments are matched by position; the second DrawerLayout argument becomes secondDrawer.
     */
    public NavigationDrawerBinding(DrawerLayout root, DrawerLayout drawerLayout,
            FragmentContainerView fcv_config_container, NavigationView navigationView,
            ToolbarBackButtonBinding backButton, ToolbarCloseButtonBinding closeButton) {
        this.root = root;
        this.secondDrawer = drawerLayout;
        this.navigationView = navigationView;
        this.backButton = backButton;
        this.closeButton = closeButton;
    }

    /**
     * Inflates activity_export_import: the inner drawer layout holds the content and the
     * navigation view (start drawer).
     */
    public static NavigationDrawerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the result is not attached. The root must be a DrawerLayout
        // or the cast throws.
        View root = inflater.inflate(R.layout.activity_export_import, null, false);
        NavigationDrawerBinding binding = new NavigationDrawerBinding((DrawerLayout) root,
                (DrawerLayout) root.findViewById(R.id.dl_export_import),
                (FragmentContainerView) root.findViewById(R.id.fcv_export_import),
                (NavigationView) root.findViewById(R.id.nv_export_import),
                (ToolbarBackButtonBinding) ViewDataBinding.b(null,
                        root.findViewById(R.id.tb_export_import_back), R.layout.toolbar_back_button),
                (ToolbarCloseButtonBinding) ViewDataBinding.b(null,
                        root.findViewById(R.id.tb_export_import_close), R.layout.toolbar_close_button));
        // Both content fields are assigned only here, so a binding built with the constructor
        // alone has them null until set.
        binding.exportLayout = ExportImportContentBinding.bind(root.findViewById(R.id.export_layout));
        binding.importLayout = ExportImportContentBinding.bind(root.findViewById(R.id.import_layout));
        return binding;
    }
}
