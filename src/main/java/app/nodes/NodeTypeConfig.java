/*
 * Keeps one NodeTypeConfig per NodeType in the static NODE_TYPE_CONFIGS table, read through
 * getForType. Each entry holds up to three factories, for an adapter, a converter and a fragment,
 * plus four display flags. Factories given as constructor references build a new object on every
 * call. Several entries leave factories null, so code that reads these fields must check for null.
 */
package app.nodes;

import androidx.fragment.app.Fragment;

import com.brivano.loadsensing.app.ui.screens.sensorsettings.analog.AnalogChannelConfigurationFragment;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dig.DigManufacturersListFragment;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.dynamic.DynamicConfigurationFragment;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.inc360alarm.INC360AlarmAxisConfigurationFragment;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.lasertil90.LaserTil90eConfigurationFragment;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.pnode.PicoChannelConfigurationFragment;
import com.brivano.loadsensing.app.ui.screens.sensorsettings.vw.VWChannelConfigurationFragment;
import com.brivano.ls.lib.nodes.NodeType;

import app.sensor.config.mapping.AnalogConfigHandler;
import app.sensor.config.mapping.DynamicConfigHandler;
import app.sensor.config.mapping.Inc360AlarmConfigHandler;
import app.sensor.config.mapping.LaserTil90ConfigHandler;
import app.sensor.config.mapping.PicoConfigHandler;
import app.sensor.config.mapping.VWConfigHandler;
import app.sensor.digital.DigSensorConfigConverter;
import app.ui.adapter.SensorOptionAdapter;
import app.ui.adapters.analog.AnalogAdapter;
import app.ui.adapters.analogstatus.AnalogStatusAdapter;
import app.ui.adapters.binarystatus.BinaryAdapter;
import app.ui.adapters.eventdetection.EventAdapter;
import app.ui.adapters.output.OutputAdapter;
import app.ui.adapters.sweepstatus.SweepAdapter;
import app.ui.sensorsettings.config.SensorSettingsViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Mapping of node types to default UI screen providers and other arguments
 */
public class NodeTypeConfig {
  
  /**
   * Ten entries. Constructor arguments are positional, so each row reads adapter, converter and
   * fragment factory, then the channels, alarm, tilt and primary flags. For example,
   * LS_G6_LASER_TIL90 sets all three factories and all four flags, while LS_G6_LASER sets no
   * factory and only the tilt and primary flags.
   */
  public static final Map<NodeType, NodeTypeConfig> NODE_TYPE_CONFIGS = new HashMap<NodeType, NodeTypeConfig>() {{
    put(NodeType.LS_G6_VW, new NodeTypeConfig(SweepAdapter::new, VWConfigHandler::new, VWChannelConfigurationFragment::new, true, false, false, false));
    // INC15, INC360 and LASER have no factories at all. In this table showsChannels is true
    // exactly for the seven entries that set a fragment factory.
    put(NodeType.LS_G6_INC15, new NodeTypeConfig(null, null, null, false, true, false, true));
    put(NodeType.LS_G6_INC360, new NodeTypeConfig(null, null, null, false, true, false, true));
    put(NodeType.LS_G6_INC360_ALARM, new NodeTypeConfig(EventAdapter::new, Inc360AlarmConfigHandler::new, INC360AlarmAxisConfigurationFragment::new, true, true, false, false));
    put(NodeType.LS_G6_LASER_TIL90, new NodeTypeConfig(BinaryAdapter::new, LaserTil90ConfigHandler::new, LaserTil90eConfigurationFragment::new, true, true, true, true));
    put(NodeType.LS_G6_LASER, new NodeTypeConfig(null, null, null, false, false, true, true));
    put(NodeType.LS_G6_ANALOG4, new NodeTypeConfig(AnalogAdapter::new, AnalogConfigHandler::new, AnalogChannelConfigurationFragment::new, true, false, false, false));
    put(NodeType.LS_G6_PICO, new NodeTypeConfig(AnalogStatusAdapter::new, PicoConfigHandler::new, PicoChannelConfigurationFragment::new, true, false, false, false));
    // The only entry that has a converter and a fragment factory but no adapter factory.
    put(NodeType.LS_G6_DIG, new NodeTypeConfig(null, DigSensorConfigConverter::new, DigManufacturersListFragment::new, true, false, false, false));
    put(NodeType.LSG7ACL_BILH_VIB, new NodeTypeConfig(OutputAdapter::new, DynamicConfigHandler::new, DynamicConfigurationFragment::new, true, false, false, true));
  }};
  
  public final SensorOptionAdapter.SensorOptionFactory hostFactory;
  public final SensorSettingsViewModel.ConverterProvider presenterFactory;
  public final FragmentSupplier fragmentFactory;
  public final boolean showsChannels;
  public final boolean showsAlarmSettings;
  public final boolean showsTiltSettings;
  public final boolean showsPrimaryOptions;
  
  /**
   * The four booleans are easy to swap by mistake; their order here must match the flag columns of
   * every row in NODE_TYPE_CONFIGS.
   */
  public NodeTypeConfig(
          SensorOptionAdapter.SensorOptionFactory hostFactory,
          SensorSettingsViewModel.ConverterProvider presenterFactory,
          FragmentSupplier fragmentFactory,
          boolean showsChannels,
          boolean showsAlarmSettings,
          boolean showsTiltSettings,
          boolean showsPrimaryOptions) {
    this.hostFactory = hostFactory;
    this.presenterFactory = presenterFactory;
    this.fragmentFactory = fragmentFactory;
    this.showsChannels = showsChannels;
    this.showsAlarmSettings = showsAlarmSettings;
    this.showsTiltSettings = showsTiltSettings;
    this.showsPrimaryOptions = showsPrimaryOptions;
  }

  /**
   * Returns null for any NodeType that is not one of the ten keys, and an entry that is found may
   * still hold null factories.
   */
  public static NodeTypeConfig getForType(NodeType nodeType) {
    return NODE_TYPE_CONFIGS.get(nodeType);
  }

  /**
   * Supplies the fragment for a node type; the entries use constructor references, so each create
   * call returns a fresh Fragment.
   */
  public interface FragmentSupplier {
    Fragment create();
  }
}
