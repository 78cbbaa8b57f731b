// Stand-in for kotlinx.coroutines.flow.FlowCollector (obfuscated alias).
package unnamed;

public interface su extends FlowCollector {
}
