// Stand-in for kotlin.coroutines.Continuation (context() = getContext, resumeWithResult() = resumeWith, both on ContextHolder).
package unnamed;

public interface pl extends ContextHolder {
}
