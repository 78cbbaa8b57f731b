// Stand-in for CameraX's feature-group validation issue (inlined, renamed).
package unnamed;

public interface UseCaseIssue {
}
