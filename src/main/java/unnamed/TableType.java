/*
 * Enumerates two constants, FEATURE_COMBINATION_TABLE and CAPTURE_SESSION_TABLES, with no fields
 * or behaviour.
 */
package unnamed;

public enum TableType {
    FEATURE_COMBINATION_TABLE,
    CAPTURE_SESSION_TABLES;

    TableType() {
    }
}
