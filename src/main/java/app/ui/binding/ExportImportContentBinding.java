package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.brivano.loadsensing.app.gteclink.R;

/**
 * View references for export_import_content, included twice in activity_export_import (export
 * and import side): the container, its status text and the result view.
 */
public final class ExportImportContentBinding {

    public final LinearLayoutCompat contentContainer;

    public final TextView statusText;

    public final View resultView;

    public ExportImportContentBinding(LinearLayoutCompat contentContainer, TextView statusText,
            View resultView) {
        this.contentContainer = contentContainer;
        this.statusText = statusText;
        this.resultView = resultView;
    }

    public static ExportImportContentBinding bind(View view) {
        return new ExportImportContentBinding((LinearLayoutCompat) view,
                (TextView) view.findViewById(R.id.tv_export_import_status),
                view.findViewById(R.id.tv_export_import_result));
    }
}
