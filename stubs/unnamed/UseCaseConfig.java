// Stand-in for CameraX UseCaseConfig (inlined, renamed): the options a use case was built with.
package unnamed;

public class UseCaseConfig extends MutableConfig {
    public UseCaseConfig(Object options) {
        insertAll(options);
    }

    public CaptureType getCaptureType() {
        return (CaptureType) retrieveOptionOrDefault(TunnelSource.CAPTURE_TYPE_KEY, null);
    }

    public boolean hasOption(Option option) {
        return containsOption(option);
    }
}
