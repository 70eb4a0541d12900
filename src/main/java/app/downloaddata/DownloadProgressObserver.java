/*
 * Receives message counts through c and rewrites the performing fragment's explanation text from
 * the explanation_download_data string.
 */
package app.downloaddata;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.downloaddata.DownloadDataPerformingFragment;

public final class DownloadProgressObserver implements f.q.o_2 {
    public final DownloadDataPerformingFragment fragment;

    public DownloadProgressObserver(DownloadDataPerformingFragment downloadDataPerformingFragment) {
        this.fragment = downloadDataPerformingFragment;
    }

    @Override
    public final void c(Object obj) {
        DownloadDataPerformingFragment downloadDataPerformingFragment = this.fragment;
        Integer count = (Integer) obj;
        // The count is the format argument, so a value of 120 is placed into that string; a
        // non-Integer value would fail the cast.
        downloadDataPerformingFragment.binding.explanationText.setText(downloadDataPerformingFragment.getString(R.string.explanation_download_data, count));
    }
}
