package com.brivano.loadsensing.app.ui.screens.takesample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.screens.takesample.listeners.TakeSampleViewModel;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.standin.AppDriver;
import com.brivano.standin.node.NodeStandIn;

import java.time.ZonedDateTime;
import java.util.function.IntToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job "take a sample", from the main menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TakeSampleTest {

    AppDriver app;

    @After
    public void stop() {
        app.stop();
        System.clearProperty(NodeStandIn.TYPE_PROPERTY);
    }

    /** Taps the screen's "Take a sample" button: the reading it then lists, from its time to its last value. */
    String sample() throws Exception {
        app.tap(R.id.btn_action);
        assertTrue(app.await(() -> app.text().contains("Take a sample again")));
        app.pass(100);
        String text = app.text();
        return text.substring(text.indexOf('\n') + 1, text.indexOf("  Close\n"));
    }

    /** The reading lists one value under the label for each sensor, the one the node stand-in made. */
    static void check(String reading, String label, int sensors, IntToDoubleFunction expected, double tolerance) {
        Matcher m = Pattern.compile(label + "\n +(-?[0-9.]+)").matcher(reading);
        int sensor = 0;
        for (; m.find(); sensor++) {
            assertEquals(label + " " + sensor, expected.applyAsDouble(sensor), Double.parseDouble(m.group(1)), tolerance);
        }
        assertEquals(reading, sensors, sensor);
    }

    @Test
    public void listsStoredReadingThenNewReadingOfEverySensor() throws Exception {
        for (String type : new String[] {"LS_G6_VW", "LS_G6_DIG", "LS_G6_ANALOG4"}) {
            System.setProperty(NodeStandIn.TYPE_PROPERTY, type);
            app = AppDriver.mainScreen();
            app.tap("Take a sample");
            String first = sample();
            app.tap("Close");
            // the node's reading the app keeps shows when the screen opens again
            app.tap("Take a sample");
            assertTrue(app.text(), app.text().contains(first));
            String reading = sample();
            app.shot("take-sample-" + type);

            NodeStandIn node = app.usb.node;
            long t = ZonedDateTime.parse(reading.lines().findFirst().get().trim(), TakeSampleViewModel.DATE_FORMATTER)
                    .toEpochSecond();
            double celsius = node.temperatureAt(t);
            switch (type) {
                case "LS_G6_VW": // each channel's thermistor
                    check(reading, "Thermistor", node.model.channels, ch -> NodeStandIn.thermistorOhms(celsius), 0.002);
                    break;
                case "LS_G6_DIG": // each of the string's three tilt sensors, its temperature
                    check(reading, "Temperature", 3, ch -> celsius, 0.05);
                    break;
                default: // each channel's 0-10 V transducer: 2.5 V + 1.5 V a channel, a 6-hour swing of 0.05 V
                    check(reading, "Reading", node.model.channels,
                            ch -> 2.5 + 1.5 * ch + 0.05 * Math.sin(2 * Math.PI * t / (6 * 3600.0)), 0.000002);
            }
            app.stop();
        }
    }

    @Test
    public void nodeThatStopsAnsweringShowsTheTimeoutError() throws Exception {
        app = AppDriver.mainScreen();
        app.tap("Take a sample");
        // from here on the node's answers would come an hour late
        app.usb.node.replyDelayMillis = 3_600_000;
        app.tap(R.id.btn_action);
        assertTrue(app.await(() -> AppDriver.dialog() != null));
        assertTrue(app.text(), app.text().endsWith("-- dialog\n  Error reading node\n  The node did not answer in time.\n  OK\n"));
        app.shot("take-sample-timeout");
        // OK goes back to the start of the job
        app.tap("OK");
        assertTrue(app.text(), app.text().contains("Take a sample to read every sensor now."));
    }
}
