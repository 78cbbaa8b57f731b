// Stand-in for camera-pipe's CaptureSequenceProcessor (inlined, renamed): only its type is used (the processor
// a configured session holds); no caller invokes it.
package unnamed;

public interface SequenceProcessor {
}
