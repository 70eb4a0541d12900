package app.downloaddata;

import android.view.WindowManager;

import com.brivano.loadsensing.app.App;
import app.downloaddata.DownloadDataViewModel.ExportState;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataActivity;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataFragment;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataPerformingFragment;

import i.a.a.j.a;

import java.util.Objects;

/**
 * Rebuilds the activity's toolbar, buttons and fragment for each ExportState. The branch is picked
 * by ordinal, so it depends on the enum's declaration order. Any other ordinal leaves the screen
 * untouched.
 */
public final class DownloadStateObserver implements f.q.o_2 {
    public final DownloadDataActivity activity;

    public DownloadStateObserver(DownloadDataActivity downloadDataActivity) {
        this.activity = downloadDataActivity;
    }

    @Override
    public final void c(Object obj) {
        DownloadDataActivity downloadDataActivity = this.activity;
        ExportState exportState = (ExportState) obj;
        int unsetCode = DownloadDataActivity.UNSET_CODE;
        Objects.requireNonNull(downloadDataActivity);
        Boolean bool = Boolean.TRUE;
        int ordinal = exportState.ordinal();
        if (ordinal == 0) {
            downloadDataActivity.binding.toolbar.closeIcon.setVisibility(0);
            downloadDataActivity.binding.toolbar.f_4.setVisibility(0);
            downloadDataActivity.binding.secondaryToolbar.f_4.setVisibility(8);
            downloadDataActivity.binding.toolbar.closeButton.setOnClickListener(new ExitClickListener(downloadDataActivity));
            // Runs before the selection fragment is shown. ResetSelectRangeClickListener makes the
            // same call before returning to SELECTING_DATE_RANGE.
            downloadDataActivity.viewModel.disposables.d();
            downloadDataActivity.binding.btnNegative.setOnClickListener(new ActivityFinishListener(downloadDataActivity));
            downloadDataActivity.binding.btnNegative.setText(R.string.cancel);
            downloadDataActivity.binding.btnPositive.setOnClickListener(new InProgressClickListener(downloadDataActivity));
            downloadDataActivity.binding.btnPositive.setText(R.string.download_data);
            downloadDataActivity.binding.btnPositive.setVisibility(0);
            downloadDataActivity.adapter.showFragment(new DownloadDataFragment(), R.id.fcv_download_data);
            downloadDataActivity.backEnabled = bool;
        } else if (ordinal == 1) {
            downloadDataActivity.binding.toolbar.closeIcon.setVisibility(8);
            downloadDataActivity.binding.secondaryToolbar.f_4.setVisibility(8);
            // Stays set for the whole transfer. PerformingStatusObserver clears it on every result
            // except its first.
            downloadDataActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            downloadDataActivity.binding.btnNegative.setVisibility(8);
            downloadDataActivity.binding.btnPositive.setVisibility(8);
            // Back stays blocked until a later branch sets backEnabled to TRUE again.
            downloadDataActivity.backEnabled = Boolean.FALSE;
            downloadDataActivity.adapter.showFragment(new DownloadDataPerformingFragment(), R.id.fcv_download_data);
            DownloadDataViewModel downloadDataViewModel = downloadDataActivity.viewModel;
            // Request the node's messages off the main thread and report the results back on it
            downloadDataViewModel.disposables.c(App.createNodeGenerics().i(new NodeMessageRequest(downloadDataViewModel)).u(a.b_3).o(i.a.a.a.a.b.a()).r(new MessagesReceivedObserver(downloadDataViewModel), new ReceiveErrorHandler(downloadDataViewModel), new RecoveryCompletionAction(downloadDataViewModel)));
        } else if (ordinal == 2) {
            downloadDataActivity.binding.toolbar.f_4.setVisibility(0);
            downloadDataActivity.binding.toolbar.closeIcon.setVisibility(0);
            downloadDataActivity.binding.btnNegative.setVisibility(0);
            downloadDataActivity.binding.secondaryToolbar.f_4.setVisibility(8);
            // Here the close icon returns to date selection instead of finishing the activity.
            // Both bottom buttons share DialogButtonClickListener, which tells them apart by view
            // id.
            downloadDataActivity.binding.toolbar.closeButton.setOnClickListener(new SelectRangeClickListener(downloadDataActivity));
            downloadDataActivity.binding.btnNegative.setOnClickListener(new DialogButtonClickListener(downloadDataActivity));
            downloadDataActivity.binding.btnNegative.setText(R.string.close);
            downloadDataActivity.binding.btnPositive.setOnClickListener(new DialogButtonClickListener(downloadDataActivity));
            downloadDataActivity.binding.btnPositive.setText(R.string.share);
            downloadDataActivity.binding.btnPositive.setVisibility(0);
            downloadDataActivity.backEnabled = bool;
        }
    }
}
