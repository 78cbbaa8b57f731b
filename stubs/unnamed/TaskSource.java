// Stand-in for camera-pipe's StreamConfigurationMap compat / lazily built camera metadata source (inlined, renamed):
// answers output-size queries from the wrapped StreamConfigurationMap, and carries an owner and a lazy value.
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

public class TaskSource {
    public final Object delegate;
    public Object owner;
    public LazyValue lazyValue;

    public TaskSource() {
        this(null);
    }

    public TaskSource(Object delegate) {
        this.delegate = delegate;
    }

    private StreamConfigurationMap map() {
        return delegate instanceof StreamConfigurationMap ? (StreamConfigurationMap) delegate : null;
    }

    public Size[] getOutputSizes(int format) {
        StreamConfigurationMap map = map();
        return map == null ? null : map.getOutputSizes(format);
    }

    public Integer[] getSupportedFormats() {
        StreamConfigurationMap map = map();
        if (map == null) {
            return null;
        }
        int[] formats = map.getOutputFormats();
        if (formats == null) {
            return null;
        }
        Integer[] boxed = new Integer[formats.length];
        for (int i = 0; i < formats.length; i++) {
            boxed[i] = formats[i];
        }
        return boxed;
    }

    public long getOutputStallDuration(int imageFormat, Size size) {
        StreamConfigurationMap map = map();
        return map == null ? 0L : map.getOutputStallDuration(imageFormat, size);
    }

    public Size[] getHighResolutionOutputSizes(int imageFormat) {
        StreamConfigurationMap map = map();
        return map == null ? null : map.getHighResolutionOutputSizes(imageFormat);
    }
}
