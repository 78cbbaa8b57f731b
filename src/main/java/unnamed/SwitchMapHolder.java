/*
 * Lookup table built once in the static initialiser and indexed by ResultKind ordinal.
 */
package unnamed;

// The switch table javac makes for a switch on ResultKind: ordinal to
// case number, 1 text needed, 2 image needed, 3 either.
public final class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$ResultKind;

    static {
        // The table is sized to all constants, so any ResultKind not assigned below maps to 0,
        // which matches no case.
        int[] table = new int[ResultKind.values().length];
        table[ResultKind.TEXT_ONLY.ordinal()] = 1;
        table[ResultKind.IMAGE_ONLY.ordinal()] = 2;
        table[ResultKind.TEXT_OR_IMAGE.ordinal()] = 3;
        $SwitchMap$unnamed$ResultKind = table;
    }

    private SwitchMapHolder() {
    }
}
