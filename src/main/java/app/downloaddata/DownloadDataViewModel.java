/*
 * Holds the export screen's state and writes exported data to CSV files. Inputs and outcomes are
 * exposed as LiveData, while plain fields hold the chosen range, zone and unbounded flag, which
 * the fragment's listeners set directly. validateDateRange turns the two millisecond fields into
 * rangeValid or an END_DATE_SOONER error. Each writeExport call adds one file under the public
 * Downloads folder and records its name and path. DownloadPermissionListener clears those lists
 * and adds its subscriptions to disposables before each run.
 */
package app.downloaddata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import com.brivano.loadsensing.app.gteclink.R;

import app.dig.message.OutRecoverAllDataMessagesWrapper;
import app.export.historic.HistoricData;
import app.model.sensor.TextOption;
import app.ui.filters.SingleEvent;
import app.util.StringBuilders;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class DownloadDataViewModel extends f.q.t {
    public final MutableLiveData<ExportError> errors;
    public final MutableLiveData<Boolean> rangeValid;
    public final MutableLiveData<SingleEvent<ExportResult>> results;
    public final MutableLiveData<ExportState> state;
    public final MutableLiveData<Integer> progress;
    public final MutableLiveData<Long> startDateInput;
    public final MutableLiveData<Long> endDateInput;
    /**
     * Names and absolute paths of the files written in the current run. writeExport appends to
     * both lists in step, so index i of each describes the same file; DownloadPermissionListener
     * empties them before a new run.
     */
    public final List<String> fileNames;
    public final List<String> filePaths;
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    /**
     * Must be set before writeExport, which reads the app name from it to name the folder;
     * DownloadDataViewModelFactory sets it right after construction.
     */
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public OutRecoverAllDataMessagesWrapper settings;
    /**
     * Every zone ID the runtime knows, sorted and wrapped as TextOption; initialTimeZoneIndex and
     * selectedTimeZoneIndex are positions in this list.
     */
    public static final List<TextOption> zoneIds;
    /**
     * Fixed to UTC, so a millisecond date formats to the same calendar day whatever the device
     * zone is.
     */
    public static final DateTimeFormatter dateFormatter;
    /**
     * Millisecond dates of the chosen range; -1 means not chosen, which validateDateRange treats
     * as an incomplete range.
     */
    public long endDateMillis;
    public long startDateMillis;
    public ZoneId zone;
    public boolean unbounded;
    public String exportDirectory;

    static {
        zoneIds = ZoneId.getAvailableZoneIds().stream().distinct().sorted().map(TextOption::new).collect(Collectors.toList());
        dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy").withZone(ZoneOffset.UTC);
    }

    public DownloadDataViewModel() {
        this.errors = new MutableLiveData();
        this.rangeValid = new MutableLiveData(false);
        this.results = new MutableLiveData();
        this.state = new MutableLiveData(ExportState.SELECTING_DATE_RANGE);
        this.progress = new MutableLiveData(0);
        this.startDateInput = new MutableLiveData(null);
        this.endDateInput = new MutableLiveData(null);
        this.fileNames = new ArrayList();
        this.filePaths = new ArrayList();
        this.disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        this.endDateMillis = -1;
        this.startDateMillis = -1;
        this.unbounded = false;
    }

    /**
     * Disposes every subscription started for the export; clear() rather than dispose() leaves the
     * composite usable for later add calls.
     */
    @Override
    public void a() {
        this.disposables.clear();
    }

    public String joinedFileNames() {
        return this.fileNames.stream().reduce("", LineJoiner.INSTANCE).trim();
    }

    /**
     * Returns false only when both dates are set and end is not after start. For example, start
     * 5000 and end 5000 posts END_DATE_SOONER and leaves rangeValid unchanged. With either date
     * still -1, it sets rangeValid to false yet returns true, since an incomplete range is not an
     * error.
     */
    public final boolean validateDateRange() {
        if (this.startDateMillis > -1 && this.endDateMillis > -1) {
            if (this.endDateMillis > this.startDateMillis) {
                this.rangeValid.setValue(true);
                return true;
            }

            this.errors.setValue(ExportError.END_DATE_SOONER);
            return false;
        }

        this.rangeValid.setValue(false);
        return true;
    }

    public final void writeExport(HistoricData data) throws IOException {
        // The target folder is <public Downloads>/<app_name>; mkdir creates only that last level.
        File docDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File directory = new File(docDir, StringBuilders.builder("/").append(this.context.getString(R.string.app_name)).toString());

        if (!directory.isDirectory()) {
            directory.mkdir();
        }

        this.exportDirectory = directory.getAbsolutePath();

        String basePath = directory.getAbsolutePath();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd-HHmm").withZone(data.timezone);
        // The name joins nodeId, the download time as yyyy-MM-dd-HHmm in data.timezone, the data
        // type and the file format, giving for node 12 the form 12-<time>-<type>.<format>.
        String fileName = String.format(Locale.getDefault(), "%d-%s-%s.%s", data.nodeId, data.downloadTime.format(formatter), data.dataType(), data.fileFormat());
        String filePath = basePath + '/' + fileName;
        StringBuilder filePathBuilder = new StringBuilder(filePath);
        File document = new File(filePath);
        // while the name is taken, put -1, -2, ... in front of the extension
        int n = -1;
        while (document.exists()) {
            // The insertion point is four characters before the end, which for name.csv is just
            // before .csv. If name.csv is taken, the result is name-1.csv; if that is taken too,
            // the two characters -1 are cut and -2 inserted, giving name-2.csv.
            if (n < -1) {
                filePathBuilder.delete(filePath.length() - 4, filePath.length() - 4 + 2);
            }

            filePathBuilder.insert(filePath.length() - 4, n);
            document = new File(filePathBuilder.toString());
            --n;
        }

        // Recorded before writing; removed again if a row fails to write.
        this.fileNames.add(document.getName());
        this.filePaths.add(filePathBuilder.toString());

        // Fields are separated by commas and lines end in \n; the quote and escape characters come
        // from data.
        try (com.opencsv.CSVWriter writer = new com.opencsv.CSVWriter(new FileWriter(document), ',', data.quoteChar(), data.escapeChar(), "\n")) {
            List<String[]> csvFileRows = new ArrayList<>(data.buildIntro());
            csvFileRows.add(data.buildHeader());
            csvFileRows.addAll(data.buildRows());

            final StringBuilder buffer = new StringBuilder(1024);
            // An IOException from any row stops writing, unlists the file and is rethrown; the
            // writer is still closed.
            try {
                for (String[] row : csvFileRows) {
                    writer.writeNext(row, true);
                    // Passing true to writeNext quotes every field. opencsv keeps an I/O failure
                    // instead of throwing it, so getException is checked after each row to surface
                    // the failure.
                    if (writer.getException() != null) throw writer.getException();
                    buffer.setLength(0);
                }
            } catch (IOException e) {
                this.fileNames.remove(document.getName());
                this.filePaths.remove(filePathBuilder.toString());
                throw e;
            }
        }
    }


    public enum ExportState {
        SELECTING_DATE_RANGE,
        IN_PROGRESS,
        FINISHED;

        ExportState() {
        }
    }

    public enum ExportError {
        END_DATE_SOONER,
        UNABLE_TO_RECEIVE_ALL_MESSAGES,
        UNABLE_TO_WRITE_DATA,
        NO_PERMISSION,
        PERMISSION_PERMANENTLY_DENIED,
        NO_MESSAGES_RECOVERED;

        ExportError() {
        }
    }

    public enum ExportResult {
        FINISHED_GETTING,
        FINISHED_WRITING,
        ERROR_RECEIVING,
        ERROR_WRITING,
        NO_MESSAGES_RECOVERED;

        ExportResult() {
        }
    }
}
