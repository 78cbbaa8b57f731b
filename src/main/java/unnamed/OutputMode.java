/*
 * Fixed set of routes that a device-audio output setting chooses among.
 */
package unnamed;

// Where translated audio goes in device-audio mode: both earbuds, one of them, or nowhere.
public enum OutputMode {
    BOTH_EARBUDS,
    LEFT_EARBUD,
    RIGHT_EARBUD,
    SILENT
}
