// Stand-in for kotlinx.coroutines.CoroutineContextKt: foldCopies (combines two contexts, copying elements for a child).
package unnamed;

public final class CoroutineContextKt {

    private CoroutineContextKt() {
    }

    public static CoroutineContextImpl foldCopies(CoroutineContextImpl original, CoroutineContextImpl appended, boolean isNewCoroutine) {
        boolean originalCopies = (Boolean) original.fold(Boolean.FALSE, new FoldFunction(4));
        boolean appendedCopies = (Boolean) appended.fold(Boolean.FALSE, new FoldFunction(4));
        if (!originalCopies && !appendedCopies) {
            return CoroutineContext.of(original.plus((CoroutineContext) appended));
        }
        CoroutineContext folded = CoroutineContext.of((kotlin.coroutines.CoroutineContext) original.fold(EmptyContext.INSTANCE, new FoldFunction(2)));
        CoroutineContext added = appendedCopies
                ? CoroutineContext.of((kotlin.coroutines.CoroutineContext) appended.fold(EmptyContext.INSTANCE, new FoldFunction(3)))
                : appended;
        return CoroutineContext.of(folded.plus(added));
    }
}
