// Stand-in for CameraX UseCaseConfig as merged for stream sharing; same concept as UseCaseConfig.
package unnamed;

public class MergedUseCaseConfig extends UseCaseConfig {
    public MergedUseCaseConfig() {
        super(new MutableOptions());
    }
}
