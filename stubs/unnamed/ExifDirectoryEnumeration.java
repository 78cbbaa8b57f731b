// Stand-in for the enumeration over a builder's EXIF directories (one attribute map each), in directory order.
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class ExifDirectoryEnumeration implements Enumeration {
    public final ExifWriter exif;
    public int index;

    public ExifDirectoryEnumeration(ExifWriter exif) {
        this.exif = exif;
    }

    @Override
    public boolean hasMoreElements() {
        return index < exif.attributes.size();
    }

    @Override
    public Object nextElement() {
        if (!hasMoreElements()) {
            throw new NoSuchElementException();
        }
        return exif.attributes.get(index++);
    }
}
