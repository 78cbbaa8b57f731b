// Stand-in for kotlinx.coroutines.channels.BufferOverflow (obfuscated).
package unnamed;

public enum k7 {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;
}
