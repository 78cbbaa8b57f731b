// Stand-in for CameraX SessionConfig.ErrorListener (obfuscated zi0).
package unnamed;

public interface zi0 {
    void a(bj0 sessionConfig);
}
