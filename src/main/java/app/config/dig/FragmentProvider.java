package app.config.dig;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment for a sensor entry
 */
public interface FragmentProvider
{
    /**
     * @return a fragment instance
     */
    Fragment createFragment();
}
