/*
 * Stores each network id the stream emits in the view model's cloudNetworkId; the cast accepts
 * only Long values or null.
 */
package app.setupwizard.handlers;

import io.reactivex.rxjava3.functions.Consumer;

 public final class NetworkIdConsumer implements Consumer {
     public final SetupWizardViewModel viewModel;

     public NetworkIdConsumer(SetupWizardViewModel setupWizardViewModel) {
         this.viewModel = setupWizardViewModel;
     }

     @Override
     public final void accept(Object obj) {
         this.viewModel.cloudNetworkId = (Long) obj;
     }
 }
