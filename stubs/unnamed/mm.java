// Stand-in for kotlinx.coroutines.CoroutineScope (obfuscated alias).
package unnamed;

public interface mm extends CoroutineScope {
}
