// Stand-in for the stream-sharing child camera callback (obfuscated xl).
package unnamed;

public interface xl {
    void a(tq0 useCase);
}
