/*
 * Three output choices; reordering the constants would change which spinner and dialog entry maps
 * to each route.
 */
package unnamed;

// Where translated speech is heard in a conversation (the spinner and dialog follow this order).
public enum AudioRoute {
    EARPIECE,
    SPEAKER,
    HEADPHONES
}
