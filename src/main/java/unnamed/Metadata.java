package unnamed;

public interface TranslationSource {
    Object fetch(TranslationRequest translationRequest);

    /**
     * Unlike fetch, this also takes a continuation.
     */
    Object translate(TranslationRequest translationRequest, TagBundle continuation2);
}
