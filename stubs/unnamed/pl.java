// Stand-in for kotlin.coroutines.Continuation (obfuscated: d()=getContext, g()=resumeWith).
package unnamed;

public interface pl extends ContextHolder {
}
