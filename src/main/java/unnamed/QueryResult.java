/*
 * Base type of lookup results; plain instances carry no data and compare by identity.
 */
package unnamed;

// Result of looking up what a quick action opens; QuerySuccess names an assistant document.
public class QueryResult {
    public QueryResult() {
    }
}
