/*
 * Maps a laser-tilt node configuration to a bundle with one LaserTil90Config entry, keyed by the
 * localized laser_sensor string, and back. toChannelMap copies the laser and tilt flags and the
 * enabled tilt channels into the entry. toConfig takes only the laser flag from that entry and
 * sets tilt and all three tilt axes to enabled. Both methods resolve the key through the same
 * resource, so they must see the same locale string.
 */
package app.sensor.config.mapping;

import com.brivano.loadsensing.app.App;
import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.ls.lib.nodes.lasertil90.LaserTil90Node;
import com.brivano.ls.lib.nodes.lasertil90.SensorConfigLaserTil90;

import app.model.sensor.ConfigBundle;
import app.model.sensor.NamedSensorConfig;
import app.model.sensor.SensorConfig2;
import app.model.sensor.ValueSensorConfig;
import app.config.laser.LaserTil90Config;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class LaserTil90ConfigHandler extends SensorConfigHandler<SensorConfigLaserTil90, Object> {
    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean acceptsValue(Object obj) {
        // Advanced values are never accepted, matching the null advanced slot.
        return false;
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public ConfigBundle<NamedSensorConfig, ValueSensorConfig<Object>> toChannelMap(SensorConfigLaserTil90 sensorConfigLaserTil90) {
        HashMap hashMap = new HashMap();
        String string = App.resources.getString(R.string.laser_sensor);
        // The entry is always enabled; the laser and tilt switches are carried inside it.
        hashMap.put(string, new LaserTil90Config(string, Boolean.TRUE, SensorConfig2.SensorConfigType.SENSOR_CONFIG_TYPE_CHANNEL, sensorConfigLaserTil90.isLaserEnabled.booleanValue(), sensorConfigLaserTil90.isTiltEnabled.booleanValue(), sensorConfigLaserTil90.enabledTiltChannels));
        return new ConfigBundle<>(hashMap, null);
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public SensorConfigLaserTil90 toConfig(ConfigBundle<? extends SensorConfig2, ? extends SensorConfig2> configBundle) {
        Map<String, ? extends SensorConfig2> map = configBundle.configs;
        // Tilt and each of AXIS_X, AXIS_Y and AXIS_Z are enabled regardless of what the entry
        // holds.
        EnumMap enumMap = new EnumMap(LaserTil90Node.TiltChannels.class);
        Boolean bool = Boolean.TRUE;
        enumMap.put(LaserTil90Node.TiltChannels.AXIS_X, bool);
        enumMap.put(LaserTil90Node.TiltChannels.AXIS_Y, bool);
        enumMap.put(LaserTil90Node.TiltChannels.AXIS_Z, bool);
        // The entry must exist under the resolved label, as laserEnabled is read without a null
        // check.
        LaserTil90Config laserTil90Config = (LaserTil90Config) map.get(App.resources.getString(R.string.laser_sensor));
        return new SensorConfigLaserTil90(laserTil90Config.laserEnabled, bool, enumMap);
    }

    @Override // app.sensor.config.mapping.SensorConfigHandler
    public boolean isChannelValid(SensorConfig2 sensorConfig2) {
        // Any non-null entry is valid.
        if (((LaserTil90Config) sensorConfig2) != null) {
            return true;
        }
        return false;
    }
}
