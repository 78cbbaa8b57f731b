/*
 * Passes the document to DocumentSaver.resultKindOf and returns its ResultKind unchanged.
 */
package unnamed;

// MainActivity's name for the input kind of an assistant document (kept by DocumentSaver).
public final class RequestBuilder {
    private RequestBuilder() {
    }

    public static ResultKind resultKindOf(Document document) {
        return DocumentSaver.resultKindOf(document);
    }
}
