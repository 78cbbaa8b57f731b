// Stand-in for a no-argument callback (obfuscated: a = invoke).
package unnamed;

public interface x1 {

    void a();
}
