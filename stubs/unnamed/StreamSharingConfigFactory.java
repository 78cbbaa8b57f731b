// Stand-in for CameraX UseCaseConfigFactory as handed to stream sharing.
package unnamed;

public interface StreamSharingConfigFactory extends UseCaseConfigFactory {
}
