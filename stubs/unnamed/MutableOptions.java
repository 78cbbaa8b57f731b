// Stand-in for CameraX's MutableOptionsBundle as held by use-case builders (inlined, renamed); same concept as MutableConfig.
package unnamed;

public class MutableOptions extends MutableConfig {
}
