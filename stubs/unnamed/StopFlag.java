// Stand-in for a Kotlin Ref.BooleanRef used by camera presence monitoring (inlined, renamed).
package unnamed;

public final class StopFlag {
    public boolean stopped;
}
