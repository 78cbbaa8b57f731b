// Stand-in for kotlinx.coroutines.flow.Flow (obfuscated alias).
package unnamed;

public interface ru extends Flow {
}
