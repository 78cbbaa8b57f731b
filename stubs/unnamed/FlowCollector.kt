// Stand-in for kotlinx.coroutines.flow.FlowCollector (renamed: emit is collect). Kotlin because collect suspends.
package unnamed

interface FlowCollector {
    suspend fun collect(value: Any?)
}
