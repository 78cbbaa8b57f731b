// Stand-in for CameraX's Config.OptionPriority-like enum (inlined, renamed).
package unnamed;

public enum Presence {
    ALWAYS_OVERRIDE,
    HIGH_PRIORITY_REQUIRED,
    REQUIRED,
    OPTIONAL
}
