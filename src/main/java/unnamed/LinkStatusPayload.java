/*
 * Immutable holder: every field is final and set only in the constructor, with no validation,
 * equality or formatting of its own. The class is not final, so it can be subclassed.
 */
package unnamed;

// One support-link reply as the support screen applies it: status, prepared link code with its
// expiry (epoch seconds), chat hint and confirmation marker, and a URL to open.
public class LinkStatusPayload {
    public final String status;
    public final String linkToken;
    public final long tokenTimestamp;
    public final String accountName;
    public final String markerCode;
    public final String url;

    public LinkStatusPayload(String status, String linkToken, long tokenTimestamp, String accountName, String markerCode, String url) {
        this.status = status;
        this.linkToken = linkToken;
        this.tokenTimestamp = tokenTimestamp;
        this.accountName = accountName;
        this.markerCode = markerCode;
        this.url = url;
    }
}
