/*
 * Starts firmware recovery of a node whose instance could not be obtained. It then swaps the
 * welcome layout for the animated firmware-update view and closes the error dialog.
 */
package app.bravinex;

import android.view.View;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.welcomescreen.WelcomeScreenActivity;
import com.brivano.ls.lib.nodes.NodeFactory;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class ReconnectNodeClickListener implements View.OnClickListener {
    public final WelcomeScreenActivity activity;

    public ReconnectNodeClickListener(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WelcomeScreenActivity activity = this.activity;
        BraviNexViewModel viewModel = activity.viewModel;
        CompositeDisposable disposables = viewModel.disposables;
        // defer postpones the recovery call until subscription, and subscribeOn moves that
        // subscription to the io scheduler.
        Flowable<Integer> source = Flowable.defer(NodeFactory.UnknownNode::recoverCorruptedNode);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // throttleLatest passes at most one progress value per 50 ms and, with true, still
        // delivers the last one on completion. timeout fails the stream with TimeoutException if
        // 120000 ms, that is two minutes, pass without a value. Results arrive on the main thread,
        // and adding the subscription to the view model's disposables ties its lifetime to them.
        disposables.add(source.throttleLatest(50L, unit, true).timeout(120000L, unit, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(viewModel.firmwareProgress::setValue, new FlashErrorConsumer(viewModel), new FirmwareFixedRunnable(viewModel)));
        activity.binding.rootLayout.setVisibility(View.GONE);
        activity.binding.firmwareUpdateLayout.setVisibility(View.VISIBLE);
        Glide.with(activity).load(R.drawable.fw_update).into(activity.binding.animationImage);
        activity.dialogHelper.dismiss();
    }
}
