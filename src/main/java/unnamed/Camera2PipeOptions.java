/*
 * Defines three PipeOption keys once, at class initialisation. Each key pairs a string id with a
 * TypeRef for its value type: Integer for the extension mode, Object for the request tag and
 * Boolean for the 3A flag.
 */
package unnamed;

import java.util.HashMap;

public abstract class Camera2PipeOptions {
    public static final PipeOption EXTENSION_MODE;
    public static final PipeOption CAPTURE_REQUEST_TAG;
    public static final PipeOption IGNORE_3A_REQUIRED_PARAMETERS;

    static {
        HashMap registry = PipeOption.registry;
        EXTENSION_MODE = PipeOption.create("androidx.camera.camera2.pipe.extensionMode", TypeRefs.forClass(Integer.class));
        CAPTURE_REQUEST_TAG = PipeOption.create("androidx.camera.camera2.pipe.captureRequestTag", TypeRefs.forClass(Object.class));
        IGNORE_3A_REQUIRED_PARAMETERS = PipeOption.create("androidx.camera.camera2.pipe.ignore3ARequiredParameters", TypeRefs.forClass(Boolean.class));
    }
}
