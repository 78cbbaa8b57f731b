// Stand-in for CameraX PreviewTransformation as handed to the preview implementations (inlined, renamed):
// only its type is used; no caller builds one or reads its transform info.
package unnamed;

public class ViewConfig {
}
