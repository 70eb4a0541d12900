/*
 * Decodes a bit-packed Sisgeo V3 chain payload and renders it as labelled display rows.
 * SisgeoV3ChainPacket reads a 32-bit header and then one block per sensor from a BitInput,
 * building one DoubleSeries per sensor. The frame-list constructor of SisgeoV3Chain takes the
 * packet from the first frame and merges the frames' readings through loadReadings. It then writes
 * the widest channel count into the current DigSensorConfig and resolves the model, unit and
 * auxiliary-unit names. getReadings emits an error block chosen from auxUnitCode when sensorCount
 * is zero, or else a chain-info block and one block per sensor, while the enums map wire codes to
 * localized labels and unit decimal places.
 */
package app.dig.message;

import com.brivano.ls.lib.config.CurrentConfig;
import com.brivano.ls.lib.nodes.dig.DigSensorConfig;
import app.model.series.DoubleSeries;
import app.i18n.Strings;
import radio.coverage.HeaderedDataItem;
import radio.coverage.KeyValueItem;
import app.util.NumberFormatter;
import app.util.StringBuilders;
import com.github.jinahya.bit.io.BitInput;
import com.github.jinahya.bit.io.AbstractBitInput;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * Holds one decoded chain for display. The name fields and packet are filled only by the
 * frame-list constructor, and readings only by loadReadings. getReadings reads the first
 * sensorCount entries of readings, so readings must hold at least that many series.
 */
public class SisgeoV3Chain extends SensorPayload {
    public String modelName;
    public String physicalUnitName;
    public String auxiliaryUnitName;
    public int sensorCount;

    /**
     * Each label below is looked up once, when the class initializes, through the Strings
     * singleton.
     */
    public static final String NOT_APPLICABLE_TEXT = Strings.getInstance().getString("dig_sisgeo_v3_not_applicable");
    public static final String ERROR_TEXT = Strings.getInstance().getString("dig_sisgeo_v3_error");
    private static final String ADDRESS_LABEL = Strings.getInstance().getString("dig_sisgeo_v3_address");
    public static final String MODEL_LABEL = Strings.getInstance().getString("dig_sisgeo_v3_model");
    public static final String PHYSICAL_UNIT_LABEL = Strings.getInstance().getString("dig_sisgeo_v3_physical_unit");
    public static final String AUXILIARY_UNIT_LABEL = Strings.getInstance().getString("dig_sisgeo_v3_auxiliary_unit");
    public static final String CHAIN_INFO_LABEL = Strings.getInstance().getString("dig_sisgeo_v3_chain_information");
    public static final String TEMPERATURE_LABEL = Strings.getInstance().getString("dig_sisgeo_v3_temperature");
    public static final String CHANNEL_LABEL = Strings.getInstance().getString("dig_sisgeo_v3_channel");
    public static final String NO_READINGS_TEXT = Strings.getInstance().getString("dig_sisgeo_v3_no_readings");
    public static final String SENSOR_LABEL = Strings.getInstance().getString("dig_sisgeo_v3_sensor");
    public static final String EXTENSO_INCLINOMETER_CHANNEL_TEXT =
            Strings.getInstance().getString("dig_sisgeo_v3_extenso_incl_channel_3");
    public static final String DEGREES_CELSIUS_SIGN =
            Strings.getInstance().getString("dig_sisgeo_v3_degrees_celsius_sign");

    /**
     * Static and non-final, so a change here affects every chain built afterwards.
     */
    public static int DEFAULT_CHANNEL_COUNT = 7;  // used when no reading reports a channel count
    public static int DEFAULT_STEP = 1;

    /**
     * One series per sensor, in frame order; each call to loadReadings replaces the whole list.
     */
    public List<DoubleSeries> readings;
    /**
     * Transient, so Java serialization leaves it out; getReadings still dereferences it when
     * sensorCount is zero, so it must be set by then.
     */
    public transient SisgeoV3ChainPacket packet;

    /**
     * Builds a fresh DecimalFormatSymbols on each call so the separator is '.' whatever the
     * default locale is. The pattern prints up to seven fraction digits, drops trailing zeros and
     * uses no grouping: 123.4560 gives 123.456 and 2.0 gives 2. No integer digit is mandatory, so
     * 0.5 gives .5.
     */
    public static String formatNumber(double value) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#######.#######");
        df.setDecimalFormatSymbols(symbols);
        return df.format(value);
    }

    @Override
    public java.util.List<HeaderedDataItem> getReadings() {
        // Rows are built with anonymous ArrayList subclasses whose instance initializers add the
        // items, so they capture outer fields and effectively-final locals.
        java.util.List<HeaderedDataItem> result = new java.util.ArrayList<>();

        // A chain with no sensors is shown as an error. auxUnitCode is read as an error code, and
        // the first SisgeoV3ErrorCode accepted by MeasurementIdFilter, or UNKNOWN_ERROR when none
        // is, supplies the header and description.
        if (sensorCount == 0) {
            SisgeoV3ErrorCode sisgeoV3ErrorCode = SisgeoV3ErrorCode.fromCode(packet.auxUnitCode);
            result.add(new HeaderedDataItem(sisgeoV3ErrorCode.label, new java.util.ArrayList<KeyValueItem>() {{
                add(new KeyValueItem("", sisgeoV3ErrorCode.description));
            }}));
        } else {
            // The first block names the model, physical unit and auxiliary unit resolved in the
            // constructor; these stay null if the chain was built without frames.
            result.add(new HeaderedDataItem(CHAIN_INFO_LABEL, new java.util.ArrayList<KeyValueItem>() {{
                add(new KeyValueItem(MODEL_LABEL, modelName));
                add(new KeyValueItem(PHYSICAL_UNIT_LABEL, physicalUnitName));
                add(new KeyValueItem(AUXILIARY_UNIT_LABEL, auxiliaryUnitName));
            }}));

            // Locals captured by the anonymous initializer must be effectively final, so the
            // counters live in AtomicInteger holders that the loop can still advance. sensorNumber
            // stays one ahead of idx, so readings[0] is titled with 1.
            final AtomicInteger sensorNumber = new AtomicInteger(1);
            final AtomicInteger idx = new AtomicInteger(0);
            while (idx.get() < sensorCount) {
                result.add(new HeaderedDataItem(SENSOR_LABEL + " " + sensorNumber.getAndIncrement(), new ArrayList<KeyValueItem>() {{
                    // An empty sample list yields a single no-readings row and skips both the
                    // temperature and the channel rows.
                    if (readings.get(idx.get()).samples.size() == 0) {
                        add(new KeyValueItem("", NO_READINGS_TEXT));
                    } else {
                        if (readings.get(idx.get()).start == -1024.0)  // -1024 marks an unavailable temperature
                            add(new KeyValueItem(TEMPERATURE_LABEL, ERROR_TEXT));
                        else
                            add(new KeyValueItem(TEMPERATURE_LABEL, NumberFormatter.format(readings.get(idx.get()).start, 1, StringBuilders.builder(" ").append(DEGREES_CELSIUS_SIGN).toString())));
                        // The loop runs to the series' count rather than samples.size(), so
                        // samples must hold at least count entries. A null sample, which the
                        // packet decoder stores for a missing reading, is shown as the error text,
                        // and channel labels are 1-based.
                        for (int i = 0; i < readings.get(idx.get()).count; ++i) {
                            if (readings.get(idx.get()).samples.get(i) == null)
                                add(new KeyValueItem(CHANNEL_LABEL + " " + (i+1), ERROR_TEXT));
                            else
                                add(new KeyValueItem(CHANNEL_LABEL + " " + (i+1), formatNumber(readings.get(idx.get()).samples.get(i))));
                        }
                    }
                }}));
                // Advanced only after the block is added, because the initializer above reads idx
                // while building it.
                idx.getAndIncrement();
            }
        }

        return result;
    }

    /**
     * Reports sensorCount, the same bound getReadings uses for its sensor blocks.
     */
    @Override
    public int getCount() { return sensorCount; }

    /**
     * Leaves every field at its default; readings and packet stay null until they are assigned.
     */
    public SisgeoV3Chain() {
    }

    /**
     * Discards any previous readings, then passes each frame through EntryValueGetter and drops
     * null results. It casts what remains through SensorDataCaster and hands each item to a
     * ReadingsMerger bound to this chain; forEachOrdered keeps the frame order.
     */
    public final void loadReadings(List<OutReadingDigMessage.ReadingFrame> readingFrames) {
        readings = new ArrayList<>();
        readingFrames.stream()
                .map(EntryValueGetter.INSTANCE)
                .filter(Objects::nonNull)
                .map(SensorDataCaster.INSTANCE)
                .forEachOrdered(new ReadingsMerger(this));
    }

    /**
     * A null list leaves the chain empty. Otherwise the list must hold at least one frame whose
     * subtypeFrame is a SisgeoV3ChainPacket, because the header codes are read from the first
     * frame only.
     */
    public SisgeoV3Chain(List<OutReadingDigMessage.ReadingFrame> readingFrames) {
        if ((readingFrames != null)) {
            packet = (SisgeoV3ChainPacket) readingFrames.get(0).subtypeFrame;

            // Readings must be loaded before the channel scan below, which reads them.
            loadReadings(readingFrames);

            /* Update number of channels in current config */
            int maxChannels = 0;
            // The widest series wins, so counts 3, 5 and 0 give 5; if every count is 0 or readings
            // is empty, DEFAULT_CHANNEL_COUNT (7) is used.
            if (readings != null) {
                for (int i = 0; i < readings.size(); ++i)
                    maxChannels = Math.max(readings.get(i).count, maxChannels);
            }
            if (maxChannels == 0)
                maxChannels = DEFAULT_CHANNEL_COUNT;
            // The config is written only when a current config and its Sisgeo section both exist,
            // so parsing still succeeds without them.
            if ((CurrentConfig.getInstance().getConfig() != null)
                    && (((DigSensorConfig) CurrentConfig.getInstance()
                    .getConfig()).getSisgeoConfig() != null)) {
                ((DigSensorConfig) CurrentConfig.getInstance()
                        .getConfig()).getSisgeoConfig().setMaxChannels(maxChannels);
            }
            /* Update vars for printing */
            final int modelType = packet.modelCode;
            // The model name is the first SisgeoV3ModelType accepted by ThresholdIdFilter for the
            // model code, mapped through ValueExtractor and cast to String; with no match it falls
            // back to the UNKNOWN label.
            modelName = (String) Arrays.stream(SisgeoV3ModelType.values())
                    .filter(new ThresholdIdFilter(modelType))
                    .findFirst()
                    .map(ValueExtractor.INSTANCE)
                    .orElse(SisgeoV3ModelType.UNKNOWN.label);

            SisgeoV3PhysicalUnit physicalUnit
                    = SisgeoV3PhysicalUnit.fromCode(packet.unitCode);
            // Model code 13 is SISGEOV3_MODEL_EXTENSO_INCL, whose unit label gets
            // EXTENSO_INCLINOMETER_CHANNEL_TEXT appended.
            if (packet.modelCode != 13)
                physicalUnitName = physicalUnit.label;
            else
                physicalUnitName = physicalUnit.label + EXTENSO_INCLINOMETER_CHANNEL_TEXT;
            // Only unit code 34 has an auxiliary multiplier, shown as the aux code times 1000, or
            // as 1 for code 0, so aux 5 gives 5000. This is the same value the packet decoder uses
            // to pick decimal places.
            if (packet.unitCode != 34)
                auxiliaryUnitName = NOT_APPLICABLE_TEXT;
            else
                auxiliaryUnitName = Integer.toString((packet.auxUnitCode == 0) ? 1
                        : (packet.auxUnitCode * 1000));

        }
    }

    /**
     * Decodes one payload from a BitInput, which must be positioned at the header. Each field
     * keeps the last value read, so channelCount ends with the last sensor's count and
     * primaryValue with the last non-empty sensor's value.
     */
    public static class SisgeoV3ChainPacket implements SensorPayload.Factory<DoubleSeries> {

        /**
         * Set from the validity bit; it stays false if reading fails before that bit or if another
         * constructor is used.
         */
        public boolean valid;
        public int sensorCount;  // number of sensors present in a chain
        public int channelCount;
        public int auxUnitCode;
        public int unitCode;
        public int modelCode;
        /**
         * Scratch buffer for the current sensor's channels; it is copied into each series and then
         * cleared.
         */
        public List<Double> channelValues;
        public Double primaryValue;

        /**
         * One series per sensor in wire order, including empty series for sensors with no
         * channels.
         */
        public List<DoubleSeries> readings;
        // 2 unused bits
        // 1 validity bit
        // 3-bit sensor count
        // 3 unused bits
        // 5 unused bits
        // 5-bit model code
        // 6-bit physical unit
        // 7-bit auxiliary unit
        public SisgeoV3ChainPacket(BitInput in) {
            // The header takes 2+1+3+3+5+5+6+7 = 32 bits. Each sensor then takes 3 bits, plus 11
            // bits and 21 bits per channel when its count is non-zero, so two channels need
            // 3+11+42 = 56 bits.
            readings = new ArrayList<>();
            channelValues = new ArrayList<>();
            // The given input must be an AbstractBitInput for this cast; readInt(true, n) reads n
            // bits unsigned and readInt(false, n) reads them signed.
            AbstractBitInput reader = (AbstractBitInput) in;
            try {
                reader.readInt(true, 2);  // null
                valid = reader.readInt(true, 1) == 1;  // validity
                // Three bits cap the count at 7 sensors.
                sensorCount = reader.readInt(true, 3);
                reader.readInt(true, 3);  // null
                reader.readInt(true, 5);  // null
                modelCode = reader.readInt(true, 5);
                unitCode = reader.readInt(true, 6);
                auxUnitCode = reader.readInt(true, 7);

                // Each sensor block starts with a 3-bit channel count, so a sensor has at most 7
                // channels.
                for (int i = 0; i < sensorCount; ++i) {
                    channelCount = reader.readInt(true, 3);
                    if (channelCount != 0) {
                        // Signed 11 bits span -1024 to 1023, so the marker is the lowest code. Any
                        // other value is in tenths, so raw 235 becomes 23.5 and raw -50 becomes
                        // -5.0.
                        primaryValue = (double) reader.readInt(false, 11);
                        if (primaryValue != -1024.0)  // -1024 marks an unavailable value
                            primaryValue /= 10.0;
                        else
                            primaryValue = null;

                        /* Decimal places of the channel readings */
                        int decimalPlaces;

                        // For unit 34 the places are 6 minus floor(log10(multiplier)), with a
                        // floor of 0. Aux 0 gives multiplier 1 and 6 places, aux 5 gives 5000 and
                        // 3 places, and aux 127 gives 127000 and 1 place.
                        if (unitCode == 34)  // decimal places will vary depending on the auxiliary unit
                            decimalPlaces = (int) Math.max(0.0, 6.0 -
                                    Math.floor(Math.log10(Integer.parseInt((auxUnitCode == 0) ? "1"
                                            : Integer.toString(auxUnitCode * 1000)))));
                        else
                            decimalPlaces = SisgeoV3PhysicalUnit.fromCode(unitCode).decimalPlaces;

                        // decimalPlaces is declared inside the sensor loop and recomputed for
                        // every sensor, so the extenso-inclinometer switch lasts only through that
                        // sensor's remaining channels. Signed 21 bits span -1048576 to 1048575.
                        for (int j = 0; j < channelCount; ++j) {
                            double channelValue = reader.readInt(false, 21);

                            /* For the extenso-inclinometer model, channels from the fourth on
                             * use the decimal places of MM instead of the physical unit */
                            if ((modelCode == 13) && (j == 3))
                                decimalPlaces = SisgeoV3PhysicalUnit.fromCode(31).decimalPlaces;

                            // -1024 * 1024 is -1048576, the lowest signed 21-bit code. Other
                            // values are divided by 10 to the power of the decimal places, so raw
                            // 123456 with 3 places becomes 123.456, while 0 places keeps the
                            // integer.
                            if (channelValue != -1024 * 1024) {  // marks a missing reading

                                if (decimalPlaces != 0)
                                    channelValue *= Math.pow(10.0, -decimalPlaces);
                                channelValues.add(channelValue);
                            } else
                                channelValues.add(null);
                        }
                        // The copy is needed because channelValues is cleared and reused for the
                        // next sensor; passing the list itself would empty this series.
                        readings.add(new DoubleSeries(primaryValue, new ArrayList<>(channelValues),
                                channelCount));
                        channelValues.clear();
                    } else {
                        // A zero count still adds a series, with 0.0 and no samples, so readings
                        // keeps one entry per sensor and its indexes line up with sensor numbers.
                        readings.add(new DoubleSeries(0.0, new ArrayList<>(), 0));
                    }
                }
            } catch (IOException e) {
                // On a read failure the stack trace is printed and the object keeps whatever
                // fields were already read; valid stays false if the failure came before the
                // validity bit.
                e.printStackTrace();
            }
        }

        @Override
        public boolean isValid() {
            return valid;
        }

        /**
         * Refers to the SisgeoV3Chain constructor whose parameters match the method of Creator.
         */
        @Override
        public SensorPayload.Factory.Creator getCreator() {
            return SisgeoV3Chain::new;
        }

        /**
         * Leaves every field at its default, with both lists null.
         */
        public SisgeoV3ChainPacket() {
        }

        /**
         * Sets only the model and unit codes; the lists stay null and valid stays false.
         */
        public SisgeoV3ChainPacket(int m, int u) {
            modelCode = m;
            unitCode = u;
        }
    }

    /**
     * Model codes 0 to 13 with localized labels; UNKNOWN supplies the fallback name when no
     * constant matches a packet's 5-bit model code.
     */
    public enum SisgeoV3ModelType {
        SISGEOV3_MODEL_GENERIC(0, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_generic")),
        SISGEOV3_MODEL_IPI(1, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_ipi")),
        SISGEOV3_MODEL_TILTMETER(2, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_tiltmeter")),
        SISGEOV3_MODEL_SET_GAUGE(3, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_set_gauge")),
        SISGEOV3_MODEL_PR_CELL(4, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_pressure_cell")),
        SISGEOV3_MODEL_LO_CELL(5, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_load_cell")),
        SISGEOV3_MODEL_PIEZOMETER(6, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_piezometer")),
        SISGEOV3_MODEL_RDS(7, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_rds")),
        SISGEOV3_MODEL_PENDULUM(8, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_pendulum")),
        SISGEOV3_MODEL_EXTENSOMETER(9, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_extensometer")),
        SISGEOV3_MODEL_CRACKMETER(10, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_crackmeter")),
        SISGEOV3_MODEL_ST_GAUGE(11, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_strain_gauge")),
        SISGEOV3_MODEL_THERMOMETER(12, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_thermometer")),
        SISGEOV3_MODEL_EXTENSO_INCL(13, Strings.getInstance()
                .getString("dig_sisgeo_v3_model_extensoinclinometer")),
        UNKNOWN(14, Strings.getInstance()
                .getString("dig_sisgeo_v3_unknown"));

        public final int code;
        public final String label;

        SisgeoV3ModelType(int c, String l) {
            code = c;
            label = l;
        }
    }

    /**
     * Maps a 6-bit unit code to a label and to the decimal places applied to raw channel values,
     * so BAR with 5 places turns raw 150000 into 1.5. UNKNOWN, code 63 with 0 places, is the
     * fallback.
     */
    public enum SisgeoV3PhysicalUnit {
        /* code, label, decimal places */
        SISGEOV3_MILI_VOLT(1, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_mv"), 2),
        SISGEOV3_BAR(2, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_bar"), 5),
        SISGEOV3_MBAR(3, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_mbar"), 3),
        SISGEOV3_ATM(4, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_atm"), 5),
        SISGEOV3_PSI(5, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_psi"), 4),
        SISGEOV3_PASCAL(6, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_pa"), 0),
        SISGEOV3_KILO_PASCAL(7, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_kpa"), 3),
        SISGEOV3_MEGA_PASCAL(8, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_mpa"), 6),
        SISGEOV3_MM_H20(9, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_mmh20"), 1),
        SISGEOV3_M_H20(10, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_mh2O"), 4),
        SISGEOV3_INCHES_H20(11, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_inh2O"), 3),
        SISGEOV3_FEET_H20(12, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_fth2O"), 4),
        SISGEOV3_MM_HG(13, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_mmhg"), 3),
        SISGEOV3_CM_HG(14, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_cmhg"), 4),
        SISGEOV3_INCHES_HG(15, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_inhg"), 4),
        SISGEOV3_KG_PER_CM(16, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_kg_cm2"), 5),
        SISGEOV3_KG_PER_M(17, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_kg_m2"), 1),
        SISGEOV3_LB_PER_INCH(18, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_lb_in2"), 4),
        SISGEOV3_LB_PER_FEET(19, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_lb_ft2"), 2),
        SISGEOV3_NW_PER_CM(20, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_n_cm2"), 4),
        SISGEOV3_NW_PER_M(21, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_n_m2"), 0),
        SISGEOV3_TON_PER_M(22, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_t_m2"), 4),
        SISGEOV3_UK_TON_PER_FEET(23, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_t_uk_ft2"), 5),
        SISGEOV3_USA_TON_PER_FEET(24, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_t_usa_ft2"), 5),
        SISGEOV3_DEGREES_CENT(25, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_degrees_celsius"), 1),
        SISGEOV3_20K_SIN_ANGLE(26, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_20ksin_angle"), 2),
        SISGEOV3_SIN_ANGLE(27, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_sin_angle"), 6),
        SISGEOV3_ANGLE_DEGREES(28, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_angle_in_degrees"), 4),
        SISGEOV3_RH(29, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_percent_rh"), 1),
        SISGEOV3_MILI_VOLT_PER_VOLT(30, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_mv_v"), 4),
        /**
         * MM's 3 places are also used for the fourth and later channels of the
         * extenso-inclinometer.
         */
        SISGEOV3_MM(31, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_mm"), 3),
        SISGEOV3_MM_PER_M(32, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_mm_m"), 3),
        SISGEOV3_INCHES_PER_FEET(33, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_inches_feet"), 5),
        /**
         * The decoder does not use these 0 places; for code 34 it derives the places from the
         * auxiliary unit.
         */
        SISGEOV3_K_SIN_ANGLE(34, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_ksin_angle"), 0),
        SISGEOV3_VOLT(35, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_v"), 1),
        SISGEOV3_KILO_NW(36, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_kn"), 2),
        SISGEOV3_MICRO_STRAIN(37, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_micro_strain"), 2),
        SISGEOV3_INCHES(38, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_inch"), 5),
        SISGEOV3_FEET(39, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_feet"), 6),
        SISGEOV3_SEC(40, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_sec"), 0),
        SISGEOV3_G_FORCE(41, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_g"), 4),
        SISGEOV3_DIGIT(42, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_digit"), 1),
        SISGEOV3_OHM(43, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_ohm"), 1),
        SISGEOV3_RADIANT(44, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_rad"), 5),
        SISGEOV3_APOSTROPHE(45, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_'"), 2),
        SISGEOV3_QUOATION_MARK(46, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_\""), 0),
        SISGEOV3_METER(47, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_m"), 3),
        SISGEOV3_METER_PER_SECOND(48, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_m_s"), 3),
        SISGEOV3_METER_PER_SECOND_SQUARED(49, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_m_s2"), 3),
        SISGEOV3_RADIANTS_PER_SECOND(50, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_rad_s"), 2),
        SISGEOV3_RADIANTS_PER_SECOND_SQUARED(51, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_rad_s2"), 2),
        SISGEOV3_MILIGRAMS(52, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_mg"), 1),
        SISGEOV3_KILOGRAMS(53, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_Kg"), 0),
        SISGEOV3_JOULES(54, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_J"), 4),
        SISGEOV3_MINUTE(55, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_min"), 0),
        SISGEOV3_HOUR(56, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_hour"), 0),
        SISGEOV3_DAYS(57, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_days"), 0),
        SISGEOV3_MILLIAMPERS(58, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_mA"), 4),
        SISGEOV3_HERTZ(59, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_Hz"), 2),
        SISGEOV3_FAHRENHEIT(60, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_Fahrenheit"), 1),
        SISGEOV3_MICROSECOND(61, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_uSec"), 2),
        SISGEOV3_KELVIN(62, Strings.getInstance()
                .getString("dig_sisgeo_v3_physical_unit_Kelvin"), 1),
        UNKNOWN(63, Strings.getInstance()
                .getString("dig_sisgeo_v3_unknown"), 0);

        public final int code;
        public final String label;
        public final int decimalPlaces;

        SisgeoV3PhysicalUnit(int code, String label, int decimalPlaces) {
            this.code = code;
            this.label = label;
            this.decimalPlaces = decimalPlaces;
        }

        /**
         * Returns the first constant accepted by SensorIdMatcher for the code, or UNKNOWN when
         * none is.
         */
        public static SisgeoV3PhysicalUnit fromCode(int code) {
            return (SisgeoV3PhysicalUnit) Arrays.stream(SisgeoV3PhysicalUnit.values())
                    .filter(new SensorIdMatcher(code))
                    .findFirst()
                    .orElse(UNKNOWN);
        }
    }

    /**
     * Pairs of header and description shown when a chain reports zero sensors, keyed by codes 0 to
     * 5 read from auxUnitCode; UNKNOWN_ERROR is the fallback.
     */
    public enum SisgeoV3ErrorCode {
        SISGEOV3_ERROR_CODE_MODELS(0x00,
                Strings.getInstance().getString("dig_sisgeo_v3_chain_configuration_error"),
                Strings.getInstance().getString("dig_sisgeo_v3_error_validation_models")),
        SISGEOV3_ERROR_CODE_UNITS(0x01,
                Strings.getInstance().getString("dig_sisgeo_v3_chain_configuration_error"),
                Strings.getInstance().getString("dig_sisgeo_v3_error_validation_physical_units")),
        SISGEOV3_ERROR_CODE_AUX(0x02,
                Strings.getInstance().getString("dig_sisgeo_v3_chain_configuration_error"),
                Strings.getInstance().getString("dig_sisgeo_v3_error_validation_auxiliary_physical_units")),
        SISGEOV3_ERROR_CODE_CHANNELS(0x03,
                Strings.getInstance().getString("dig_sisgeo_v3_chain_configuration_error"),
                Strings.getInstance().getString("dig_sisgeo_v3_error_maximum_allowed_channels_exceeded")),
        SISGEOV3_ERROR_CODE_READINGS(0x04,
                Strings.getInstance().getString("dig_sisgeo_v3_chain_readings_error"),
                Strings.getInstance().getString("dig_sisgeo_v3_error_could_not_read_any_sensor")),
        SISGEOV3_ERROR_CODE_SUPPLY(0x05,
                Strings.getInstance().getString("dig_sisgeo_v3_error_low_chain_power_supply_voltage"),
                Strings.getInstance().getString("dig_sisgeo_v3_error_low_voltage_detected")),
        UNKNOWN_ERROR(0x06,
                Strings.getInstance().getString("dig_sisgeo_v3_error_unrecognized"),
                Strings.getInstance().getString("dig_sisgeo_v3_unknown"));

        public final int code;
        public final String label;
        public final String description;

        SisgeoV3ErrorCode(int code, String label, String description) {
            this.code = code;
            this.label = label;
            this.description = description;
        }

        /**
         * Returns the first constant accepted by MeasurementIdFilter for the code, or
         * UNKNOWN_ERROR when none is.
         */
        public static SisgeoV3ErrorCode fromCode(int code) {
            return Stream.of(SisgeoV3ErrorCode.values())
                    .filter(new MeasurementIdFilter(code))
                    .findFirst()
                    .orElse(UNKNOWN_ERROR);
        }
    }
}
