// Stand-in for CameraX UseCaseConfig as merged for stream sharing (obfuscated ur0); same concept as UseCaseConfig.
package unnamed;

public class ur0 extends UseCaseConfig {
    public ur0() {
        super(new MutableOptions());
    }
}
