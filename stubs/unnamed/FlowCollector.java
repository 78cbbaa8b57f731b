// Stand-in for kotlinx.coroutines.flow.FlowCollector (renamed: emit is collect; Kotlin sees it as a suspend function).
package unnamed;

public interface FlowCollector {

    Object collect(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
