/*
 * Rebuilds the DownloadDataActivity screen whenever a new ExportState arrives through c: toolbar
 * buttons, the two bottom buttons, the fragment in fcv_download_data and the backEnabled flag. The
 * branch is chosen by the enum's ordinal, so reordering the ExportState constants changes which
 * screen each state produces. Ordinal 1 also starts the node download and registers its
 * subscription in the view model's disposables. A value with an ordinal above 2 leaves the screen
 * untouched.
 */
package app.downloaddata;

import android.view.View;
import android.view.WindowManager;

import com.brivano.loadsensing.app.App;
import app.downloaddata.DownloadDataViewModel.ExportState;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataPerformingFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public final class DownloadStateObserver implements f.q.o_2 {
    public final DownloadDataActivity activity;

    public DownloadStateObserver(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void c(Object obj) {
        DownloadDataActivity downloadDataActivity = this.activity;
        ExportState exportState = (ExportState) obj;
        Objects.requireNonNull(downloadDataActivity);
        Boolean bool = Boolean.TRUE;
        int ordinal = exportState.ordinal();
        // Ordinal 0 is the range-selection screen: the close button exits, cancel finishes the
        // activity and the positive button leads on to IN_PROGRESS.
        if (ordinal == 0) {
            downloadDataActivity.binding.closeButton.ivToolbarButtonImage.setVisibility(View.VISIBLE);
            downloadDataActivity.binding.closeButton.f_4.setVisibility(View.VISIBLE);
            downloadDataActivity.binding.backButton.f_4.setVisibility(View.GONE);
            downloadDataActivity.binding.closeButton.llcToolbarButton.setOnClickListener(new ExitClickListener(downloadDataActivity));
            // Clears the same disposables the ordinal 1 branch adds its download subscription to,
            // so a download left running is let go when this screen returns.
            downloadDataActivity.viewModel.disposables.clear();
            downloadDataActivity.binding.negativeButton.setOnClickListener(new ActivityFinishListener(downloadDataActivity));
            downloadDataActivity.binding.negativeButton.setText(R.string.cancel);
            downloadDataActivity.binding.positiveButton.setOnClickListener(new InProgressClickListener(downloadDataActivity));
            downloadDataActivity.binding.positiveButton.setText(R.string.download_data);
            downloadDataActivity.binding.positiveButton.setVisibility(View.VISIBLE);
            // A fresh DownloadDataFragment is put in place each time this state arrives.
            downloadDataActivity.adapter.replaceFragmentForward(new DownloadDataFragment(), R.id.fcv_download_data);
            downloadDataActivity.backEnabled = bool;
        } else if (ordinal == 1) {
            downloadDataActivity.binding.closeButton.ivToolbarButtonImage.setVisibility(View.GONE);
            downloadDataActivity.binding.backButton.f_4.setVisibility(View.GONE);
            // PerformingStatusObserver clears this keep-screen-on flag again once a result event
            // is handled.
            downloadDataActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            downloadDataActivity.binding.negativeButton.setVisibility(View.GONE);
            downloadDataActivity.binding.positiveButton.setVisibility(View.GONE);
            downloadDataActivity.backEnabled = Boolean.FALSE;
            downloadDataActivity.adapter.replaceFragmentForward(new DownloadDataPerformingFragment(), R.id.fcv_download_data);
            // Each emission goes to MessagesReceivedObserver, an error to ReceiveErrorHandler and
            // completion to RecoveryCompletionAction; ResetSelectRangeClickListener and the
            // ordinal 0 branch clear this subscription through disposables.
            DownloadDataViewModel downloadDataViewModel = downloadDataActivity.viewModel;
            // Request the node's messages off the main thread and report the results back on it
            downloadDataViewModel.disposables.add(App.createNodeGenerics().flatMapPublisher(new NodeMessageRequest(downloadDataViewModel)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessagesReceivedObserver(downloadDataViewModel), new ReceiveErrorHandler(downloadDataViewModel), new RecoveryCompletionAction(downloadDataViewModel)));
        } else if (ordinal == 2) {
            downloadDataActivity.binding.closeButton.f_4.setVisibility(View.VISIBLE);
            downloadDataActivity.binding.closeButton.ivToolbarButtonImage.setVisibility(View.VISIBLE);
            downloadDataActivity.binding.negativeButton.setVisibility(View.VISIBLE);
            downloadDataActivity.binding.backButton.f_4.setVisibility(View.GONE);
            // The close button now returns to range selection instead of finishing the activity.
            downloadDataActivity.binding.closeButton.llcToolbarButton.setOnClickListener(new SelectRangeClickListener(downloadDataActivity));
            // Both bottom buttons get the same listener type, which tells close from share by view
            // id.
            downloadDataActivity.binding.negativeButton.setOnClickListener(new DialogButtonClickListener(downloadDataActivity));
            downloadDataActivity.binding.negativeButton.setText(R.string.close);
            downloadDataActivity.binding.positiveButton.setOnClickListener(new DialogButtonClickListener(downloadDataActivity));
            downloadDataActivity.binding.positiveButton.setText(R.string.share);
            downloadDataActivity.binding.positiveButton.setVisibility(View.VISIBLE);
            downloadDataActivity.backEnabled = bool;
        }
    }
}
