// Stand-in for CameraX UseCaseConfigFactory as handed to stream sharing (obfuscated xr0).
package unnamed;

public interface xr0 extends UseCaseConfigFactory {
}
