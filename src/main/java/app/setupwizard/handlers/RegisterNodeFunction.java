/*
 * For each node, requests its region channel from the view model's samplingRate, selectedSf and
 * radioRegion. It then turns the result into a Completable through RadioConfigApplyFunction, which
 * receives both the view model and the node.
 */
package app.setupwizard.handlers;

import com.brivano.ls.lib.nodes.NodeGenerics;

public final class RegisterNodeFunction implements io.reactivex.rxjava3.functions.Function
{
    public final SetupWizardViewModel viewModel;

    public RegisterNodeFunction(SetupWizardViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object obj)
    {
        SetupWizardViewModel viewModel = this.viewModel;
        NodeGenerics nodeGenerics = (NodeGenerics) obj;
        // All three settings are read at apply time, so a change to the view model affects the
        // next node that passes through.
        return nodeGenerics.getRegionChannel(viewModel.samplingRate, viewModel.selectedSf, viewModel.radioRegion).flatMapCompletable(new RadioConfigApplyFunction(viewModel, nodeGenerics));
    }
}
