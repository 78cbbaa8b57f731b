// Stand-in for camera-pipe's StreamGraph (inlined, renamed): streams, their outputs and the output configs they share.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StreamGraph {
    public final List<Stream> streams = new ArrayList<>();
    public final List<OutputConfig> outputConfigs = new ArrayList<>();
    public final Map<Output, OutputConfig> outputConfigsByOutput = new LinkedHashMap<>();
    public final Map<Object, Stream> streamsByConfig = new LinkedHashMap<>();
    public final Map<SharedKey, List<Stream>> sharedStreams = new LinkedHashMap<>();

    public Stream streamById(int id) {
        for (Stream stream : streams) {
            if (stream.id == id) {
                return stream;
            }
        }
        return null;
    }

    public static final class Stream {
        public final int id;
        public final List<Output> outputs = new ArrayList<>();

        public Stream(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "Stream-" + id;
        }
    }

    public static final class Output {
        public final int id;

        public Output(int id) {
            this.id = id;
        }
    }

    public static final class SharedKey {
        public final int value;

        public SharedKey(int value) {
            this.value = value;
        }
    }
}
