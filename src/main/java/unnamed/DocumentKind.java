/*
 * Pairs each validated document scenario with its Document constant and caches the scenario id.
 */
package unnamed;

// The three document scenarios whose results are checked field by field before they are shown,
// in the order of their parsers (explanation, form, submission check); id is the scenario id.
public enum DocumentKind {
    DOCUMENT_EXPLAIN(Document.DOCUMENT_EXPLAIN),
    FILL_FORM(Document.FILL_FORM),
    CHECK_SUBMISSION(Document.CHECK_SUBMISSION);

    public final Document document;
    public final String id;

    DocumentKind(Document document) {
        this.document = document;
        // The id is copied from the Document, so FILL_FORM here yields "fill_form".
        this.id = document.id;
    }
}
