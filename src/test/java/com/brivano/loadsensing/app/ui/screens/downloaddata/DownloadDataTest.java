/*
 * Drives the Download data screen against a node that already has stored readings, and reads back
 * the CSV files through the share intent. mainScreen runs the node for RUNNING seconds and grants
 * storage permission. pick, stored and share do the date dialog, the field labels and the file
 * reading. Records are chosen by UTC day bounds, but their timestamps are written in the zone
 * picked on the screen, so FIELD and ROW use different zones.
 */
package com.brivano.loadsensing.app.ui.screens.downloaddata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;

import java.io.File;
import java.io.InputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job "download the node's stored data to CSV files and share them", from the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadDataTest {

    /** Three days and a half period of hourly readings: the next one is half an hour away. */
    static final long RUNNING = 3 * 86400 + 1800;
    /**
     * Day-level text, as in the date fields. It is always formatted in UTC, so the expected labels
     * do not depend on the machine's zone.
     */
    static final DateTimeFormatter FIELD = DateTimeFormatter.ofPattern("dd/MM/yyyy").withZone(ZoneOffset.UTC);
    /**
     * Row timestamps in the zone chosen on the screen, here Asia/Tokyo.
     */
    static final DateTimeFormatter ROW = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Tokyo"));

    AppDriver app;
    NodeStandIn node;

    @After
    public void stop() {
        app.stop();
        System.clearProperty(NodeStandIn.TYPE_PROPERTY);
    }

    /** The main screen of a node that has stored readings, with storage allowed. */
    void mainScreen(String nodeType) throws Exception {
        System.setProperty(NodeStandIn.TYPE_PROPERTY, nodeType);
        app = AppDriver.mainScreen();
        node = app.usb.node;
        // 3*86400+1800 = 261000 s. Once the node has run that long, the date fields show its
        // oldest and newest readings.
        node.runFor(RUNNING);
        // Granted after launch so that a test can still deny it before it taps Download.
        shadowOf(app.screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the date field showing this text and picks the day in the date dialog. */
    void pick(String field, LocalDate day) throws Exception {
        // The field is found by the text it shows, a date in FIELD format or the placeholder.
        app.tap(field);
        ((DatePickerDialog) AppDriver.dialog()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        app.tap("OK");
    }

    /** The date field's text for the node's oldest (0) or newest (-1) stored reading. */
    String stored(int index) {
        List<Long> times = node.storedReadingTimes();
        // (index + size) % size turns -1 into the last position: with 72 times, -1 gives 71 and 0
        // gives 0.
        return FIELD.format(Instant.ofEpochSecond(times.get((index + times.size()) % times.size())));
    }

    /** Downloads/<app_name>/, where the app writes its CSV files. */
    static File downloads() {
        // The folder name is fixed here, so a change to the app's name needs the same change here.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Loadsensing");
    }

    /** Taps Share (the app hands the files to another app): the CSV files the share intent hands on, each read back through its content Uri. */
    List<List<String>> share() throws Exception {
        // Clicks the view directly instead of using tap, so the started activity can be taken from
        // the shadow at once.
        app.screen.findViewById(R.id.btn_positive).performClick();
        Intent intent = shadowOf(app.screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
        List<List<String>> files = new ArrayList<>();
        // Every file must come from the app's own provider and be read through the
        // ContentResolver, as a receiving app would read it.
        for (Uri uri : intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            assertEquals("com.brivano.loadsensing.app.gteclink.provider", uri.getAuthority());
            InputStream in = app.screen.getContentResolver().openInputStream(uri);
            files.add(Arrays.asList(new String(in.readAllBytes()).split("\n")));
        }
        return files;
    }

    @Test
    public void rangeOfVwNodeWritesItsRecordsAndSharesThem() throws Exception {
        mainScreen("LS_G6_VW");
        app.tap("Download data");
        // The zone field first shows the phone's default zone id, and it is changed to Asia/Tokyo.
        app.tap(ZoneId.systemDefault().getId());
        app.tap("Asia/Tokyo");
        app.tap("OK");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        pick(stored(0), today.minusDays(2));
        pick(stored(-1), today.minusDays(1));
        app.shot("download-data");
        app.tap(R.id.btn_positive);
        assertTrue(app.awaitText("The node data was saved in"));
        app.shot("download-data-saved");

        // Both bounds are UTC midnights and both are inclusive. Only a reading exactly at the end
        // day's midnight counts from the end day, so with hourly readings about one day's records
        // fall in the range.
        long start = today.minusDays(2).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        long end = today.minusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        List<Long> times = node.storedReadingTimes().stream().filter(t -> t >= start && t <= end)
                .collect(Collectors.toList());
        List<List<String>> files = share();
        assertEquals(1, files.size());
        // The first ten lines of a file are its header, and the line at index 8 names the chosen
        // zone. The records start at index 10.
        assertEquals("\"Timezone\",\"Asia/Tokyo\"", files.get(0).get(8));
        List<String> rows = files.get(0).subList(10, files.get(0).size());
        assertEquals(times.size(), rows.size());
        for (int i = 0; i < times.size(); i++) {
            // Quotes are removed before splitting on commas, so each cell is compared as plain
            // text.
            String[] row = rows.get(i).replace("\"", "").split(",");
            long t = times.get(i);
            assertEquals(ROW.format(Instant.ofEpochSecond(t)), row[0]);
            // channel 1's thermistor, in ohms
            assertEquals(String.format("%.3f", NodeStandIn.thermistorOhms(node.temperatureAt(t))), row[4]);
        }
    }

    @Test
    public void allDataOfVibrationNodeWritesEventsAndReadings() throws Exception {
        mainScreen("LSG7ACL_BILH_VIB");
        app.tap("Download data");
        app.tap("All data");
        app.tap(R.id.btn_positive);
        assertTrue(app.awaitText("The node data was saved in"));

        List<Long> times = node.storedReadingTimes();
        List<List<String>> files = share();
        assertEquals(2, files.size());
        for (List<String> file : files) {
            // Both files hold a ten-line header plus one line for each stored reading.
            assertEquals(10 + times.size(), file.size());
        }
        // each event of the events file: the period's peak, half a period before the record list
        long t = times.get(0);
        double traffic = node.trafficAt(t - 1800);
        String[] event = files.get(0).get(10).replace("\"", "").split(",");
        // An event's time is written in UTC as ZonedDateTime.toString gives it, and not in a
        // chosen zone.
        assertEquals(ZonedDateTime.ofInstant(Instant.ofEpochSecond(t - 1800), ZoneOffset.UTC).toString(), event[0]);
        // The peak is rounded to two places. For example, a traffic value of 1.0 gives 0.08 + 0.25
        // = 0.33, so 33 / 100.0 is 0.33.
        assertEquals(String.valueOf(Math.round((0.08 + 0.25 * traffic) * 100) / 100.0), event[2]);
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception {
        mainScreen("LS_G6_VW");
        app.tap("Download data");
        // Five days ago is earlier than the oldest reading after 261000 s of running, so the
        // chosen end falls before the start.
        pick(stored(-1), LocalDate.now(ZoneOffset.UTC).minusDays(5));
        app.shot("download-data-refused");

        assertTrue(app.text().contains("Invalid date range"));
        assertTrue(app.text().contains("The end date must be after the start date."));
        app.tap("OK");
        // After OK the refused field goes back to its placeholder and the download button stays
        // disabled.
        assertTrue(app.text().contains("dd/mm/yyyy"));
        assertFalse(app.screen.findViewById(R.id.btn_positive).isEnabled());
        // No request with first byte 3 may reach the node after a refused range.
        assertFalse(node.requests.stream().anyMatch(request -> request[0] == 3));
    }

    @Test
    public void withoutStorageAccessNothingIsWritten() throws Exception {
        mainScreen("LS_G6_VW");
        // Denied after mainScreen granted it, so the app's own permission check is what stops the
        // download.
        shadowOf(app.screen.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.tap("Download data");
        app.tap(R.id.btn_positive);

        assertTrue(app.awaitText("Storage permission is needed to save the downloaded data."));
        app.tap("OK");
        assertTrue(app.text().contains("All data"));
        // Passes if the folder is missing or empty. Either way, no CSV was written.
        assertFalse(downloads().exists() && downloads().list().length > 0);
    }

    @Test
    public void rangeWithoutRecordsReportsNoData() throws Exception {
        mainScreen("LS_G6_VW");
        // the node has been sampling every three days for six and a half: two records, three days apart
        node.configs.put(130, new byte[] {0x03, (byte) 0xF4, (byte) 0x80});
        // Runs the node again, now with the new config, for 6.5 days (561600 s).
        node.runFor(6 * 86400 + 43200);
        app.tap("Download data");
        // The UTC day after the oldest stored reading: seconds / 86400 gives its epoch day, and 1
        // is added. The range from that day to the next is expected to contain no record.
        LocalDate from = LocalDate.ofEpochDay(node.storedReadingTimes().get(0) / 86400 + 1);
        pick(stored(0), from);
        pick(stored(-1), from.plusDays(1));
        app.tap(R.id.btn_positive);

        assertTrue(app.awaitText("No data"));
        app.shot("download-data-none");
        assertTrue(app.text().contains("The node has no stored data between " + FIELD.format(from.atStartOfDay(ZoneOffset.UTC))
                + " and " + FIELD.format(from.plusDays(1).atStartOfDay(ZoneOffset.UTC))));
        assertFalse(downloads().exists() && downloads().list().length > 0);
    }
}
