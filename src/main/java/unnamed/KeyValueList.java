/*
 * Keeps a flat list in which each even index holds a key string and the next index holds its
 * value.
 */
package unnamed;

import java.util.ArrayList;

public final class KeyValueList {
  public final ArrayList contributions;

  /**
   * Kind 1 starts with room for 9 entries, and every other kind starts with room for 20.
   */
  public KeyValueList(int kind) {
    this.contributions =
        switch (kind) {
          case 0 -> new ArrayList(20);
          case 1 -> new ArrayList(9);
          default -> new ArrayList(20);
        };
  }

  /**
   * A null contribution goes to Errors.throwNullPointer and is not added.
   */
  public void addContribution(Object contribution) {
    if (contribution != null) {
      contributions.add(contribution);
    } else Errors.throwNullPointer("Set contributions cannot be null");
  }

  public void removeByKey(String keyToRemove) {
    int index = 0;
    int size = contributions.size();

    while (index < size) {
      // Entries are stored as key/value pairs.
      if (keyToRemove.equalsIgnoreCase((String) contributions.get(index))) {
        // The key and its value are removed at the same index, and the index steps back so the
        // shifted-down pair is checked next. For keys a, b, a at 0, 2, 4, removing a at 0 moves b
        // to 0.
        contributions.remove(index);
        contributions.remove(index);

        size -= 2;
        index -= 2;
      }

      index += 2;
    }
  }
}
