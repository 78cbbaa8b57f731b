/*
 * Two constants with no fields of their own, compared by identity.
 */
package unnamed;

// Which live stream last produced a translation.
public enum SessionRole {
    PRIMARY,
    SECONDARY
}
