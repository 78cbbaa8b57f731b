// Stand-in for camera-pipe's StreamGraph OutputConfig (inlined, renamed): one configured output and the streams on it.
package unnamed;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

public class OutputConfig {
    public final int id;
    public final Size size;
    public final List<StreamGraph.Stream> streams = new ArrayList<>();
    public List<Integer> sensorPixelModes = new ArrayList<>();
    public Integer deferredOutputType;
    public Long surfaceGroupId;
    public String physicalCameraId;
    public Integer mirrorMode;
    public Integer timestampBase;
    public Long dynamicRangeProfile;

    public OutputConfig(int id, Size size) {
        this.id = id;
        this.size = size;
    }

    @Override
    public String toString() {
        return "OutputConfig-" + id + "(" + size + ")";
    }
}
