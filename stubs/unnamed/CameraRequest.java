// Stand-in for CameraX UseCase: base of the preview and capture use cases; config holds their options.
package unnamed;

public class CameraRequest {
    public UseCaseConfig config;
    // The camera this use case is bound to, or null while unbound.
    public volatile CameraHandle camera;

    public CameraRequest() {
    }

    public CameraRequest(UseCaseConfig config) {
        this.config = config;
    }
}
