package app.ui.binding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerBinding {

    public final NavigationView navigationView;

    public final DrawerLayout root;

    public final DrawerLayout secondDrawer;

    public final ToolbarBackButtonBinding backButton;

    public final ToolbarCloseButtonBinding closeButton;

    /**
     * The second DrawerLayout is kept as secondDrawer. The fragment container is not stored.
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
}
