/*
 * Dexter callback for the export's permission request. A denial posts
 * PERMISSION_PERMANENTLY_DENIED or NO_PERMISSION to the view model's errors. A grant empties the
 * view model's file lists and starts the download as an RxJava chain built on
 * App.createNodeGenerics(), run on the io scheduler with results delivered on the main thread. The
 * subscription goes into the view model's disposables so that a() can end it.
 */
package app.downloaddata;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataPerformingFragment;

import app.export.historic.HistoricData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DownloadPermissionListener implements PermissionListener {
    public final DownloadDataPerformingFragment fragment;

    public DownloadPermissionListener(DownloadDataPerformingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
            fragment.viewModel.errors.setValue(DownloadDataViewModel.ExportError.PERMISSION_PERMANENTLY_DENIED);
        } else {
            fragment.viewModel.errors.setValue(DownloadDataViewModel.ExportError.NO_PERMISSION);
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // A non-null NodeKind for App.nodeType selects the record pipeline: NodeRecordFunction and
        // WriteMessagesObserver, with a completion action that does nothing. Any other node type
        // uses the query pipeline, which runs WriteFinishedAction on completion.
        if (HistoricData.NodeKind.forNodeType(App.nodeType) != null) {
            DownloadDataViewModel viewModel = fragment.viewModel;
            // Cleared before subscribing because writeExport appends to these lists, so names from
            // an earlier run would otherwise remain in the new result.
            viewModel.fileNames.clear();
            viewModel.filePaths.clear();
            viewModel.disposables.add(App.createNodeGenerics().flatMapObservable(new NodeRecordFunction(viewModel)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new WriteMessagesObserver(viewModel),
                            new WriteErrorHandler(viewModel), () -> {}));
        } else {
            DownloadDataViewModel viewModel = fragment.viewModel;
            viewModel.fileNames.clear();
            viewModel.filePaths.clear();
            viewModel.disposables.add(App.createNodeGenerics().flatMapObservable(new NodeQueryFunction(viewModel)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageWriteConsumer(viewModel),
                            new WriteErrorLogger(viewModel), new WriteFinishedAction(viewModel)));
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the request straight away without showing a rationale first.
        token.continuePermissionRequest();
    }
}
