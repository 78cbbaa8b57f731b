// Stand-in for CameraX Camera2 capture-config unpacker base (obfuscated nf): applies the default capture options.
package unnamed;

public class nf {
    public void a(b10 config, fg builder) {
        config.getClass();
        builder.getClass();
    }
}
