/*
 * Maps each NodeGenerics item to the result of setting its sample rate to the view model's
 * samplingRate. The rate is read when apply runs, not when the function is built.
 */
package app.setupwizard.handlers;

import com.brivano.ls.lib.nodes.NodeGenerics;

public final class NodeLookupFunction implements io.reactivex.rxjava3.functions.Function
{
    public final SetupWizardViewModel viewModel;

    public NodeLookupFunction(SetupWizardViewModel setupWizardViewModel)
    {
        this.viewModel = setupWizardViewModel;
    }

    @Override
    public Object apply(Object obj)
    {
        SetupWizardViewModel viewModel = this.viewModel;
        return ((NodeGenerics) obj).setSampleRate(viewModel.samplingRate);
    }
}
