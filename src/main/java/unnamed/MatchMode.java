package unnamed;

/**
 * Match mode: at least or exact
 */
public enum MatchMode {
    /**
     * AT_LEAST accepts the requirement or more; EXACT accepts only the requirement.
     */
    AT_LEAST,
    EXACT;
}
