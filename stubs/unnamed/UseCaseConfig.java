// Stand-in for CameraX UseCaseConfig (inlined, renamed): the options a use case was built with.
package unnamed;

public class UseCaseConfig extends MutableConfig {
    public UseCaseConfig(Object options) {
        insertAll(options);
    }
}
