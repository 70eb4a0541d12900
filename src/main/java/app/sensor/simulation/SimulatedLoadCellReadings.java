/*
 * Builds a fake load-cell chain reading with one DoubleSeries per address in the sisgeo config.
 * Each series holds five random whole-number values and a random end temperature, with a fixed
 * model name and the kN unit. A config with zero addresses gives an empty readings list.
 */
package app.sensor.simulation;

import com.brivano.ls.lib.nodes.dig.DigSensorConfig;
import com.brivano.ls.lib.nodes.dig.DigSisgeoConfig;

import app.dig.message.SisgeoV3Chain;
import app.fakenode.FakeNode;
import app.model.series.DoubleSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * Simulated readings of sisgeo V3 chain (Load Cells).
 * There is one DoubleSeries per configured address, each with 5 random values
 */

public class SimulatedLoadCellReadings extends SisgeoV3Chain {
    public SimulatedLoadCellReadings(DigSensorConfig digSensorConfig){
        DigSisgeoConfig sisgeoConfig = digSensorConfig.getSisgeoConfig();
        packet = new SisgeoV3ChainPacket(5, 36);

        sensorCount = sisgeoConfig.getAddressesList().size();
        modelName = "Load Cell";
        physicalUnitName = "kN";
        auxiliaryUnitName = SisgeoV3Chain.NOT_APPLICABLE_TEXT;

        readings = new ArrayList<>();

        List<Double> values = new ArrayList<>();

        for (int i = 0; i < sensorCount; i++){


            // nextInt(30) gives 0..29 and nextInt(200) gives 0..199, both cast to double.
            Double endTemp = (double)(FakeNode.random.nextInt(30));

            for(int j = 0; j < 5; j++){
                values.add((double)FakeNode.random.nextInt(200));
            }

            // The series receives a copy, so clearing the shared buffer for the next sensor leaves
            // this series' values intact.
            readings.add(new DoubleSeries(endTemp, new ArrayList<>(values), 5));
            values.clear();
        }
    }
}
