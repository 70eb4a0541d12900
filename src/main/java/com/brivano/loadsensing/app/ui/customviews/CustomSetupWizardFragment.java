/*
 * BaseFragment subclass that adds nothing; all behaviour comes from BaseFragment.
 */
package com.brivano.loadsensing.app.ui.customviews;

import app.ui.base.BaseFragment;

public class CustomSetupWizardFragment extends BaseFragment {
}
