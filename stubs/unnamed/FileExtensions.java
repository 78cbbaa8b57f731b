// Stand-in for kotlin.io.FilesKt.getExtension (inlined Kotlin stdlib, renamed): the name after its last dot, or "".
package unnamed;

import java.io.File;

public final class FileExtensions {

    private FileExtensions() {
    }

    public static String extensionOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    public static String getExtension(File file) {
        return extensionOf(file);
    }
}
