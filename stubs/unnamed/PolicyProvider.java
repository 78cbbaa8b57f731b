// Stand-in for camera-pipe's audio-restriction policy source (inlined, renamed).
package unnamed;

public interface PolicyProvider {
}
