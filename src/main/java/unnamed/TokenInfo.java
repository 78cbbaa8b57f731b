/*
 * Holds a name with two or three integers. The three-argument constructor sets third to -1.
 */
package unnamed;

public final class TokenInfo {
    public final String name;
    public final int first;
    public final int second;
    public final int third;

    public TokenInfo(int first, int second, String name) {
        this.name = name;
        this.first = first;
        this.second = second;
        this.third = -1;
    }

    public TokenInfo(int first, int second, int third, String name) {
        this.name = name;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
