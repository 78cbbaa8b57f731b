// Stand-in for CameraX ExifData: the finished EXIF directories and the tag table used to encode them
// as a big-endian TIFF structure (toApp1Payload).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike CameraX's ExifData, which holds typed ExifAttribute values with a ByteOrder and leaves
 * the writing to ExifOutputStream, this stub keeps each directory as a map from name to string and
 * encodes it itself, always big-endian.
 */
public final class ExifData {
    public static final String DEFAULT_COMPONENTS_CONFIGURATION = "1,2,3,0";
    public static final int DIRECTORY_COUNT = 4;

    // name -> {directory, tag, kind}; kinds: A ascii, S short, L long, R rational, V 4-char version,
    // B byte list, U one undefined byte.
    public static final Map<String, Object[]> TAGS = new LinkedHashMap<>();

    static {
        tag("ImageWidth", 0, 0x0100, 'L');
        tag("ImageLength", 0, 0x0101, 'L');
        tag("Make", 0, 0x010F, 'A');
        tag("Model", 0, 0x0110, 'A');
        tag("Orientation", 0, 0x0112, 'S');
        tag("XResolution", 0, 0x011A, 'R');
        tag("YResolution", 0, 0x011B, 'R');
        tag("ResolutionUnit", 0, 0x0128, 'S');
        tag("Software", 0, 0x0131, 'A');
        tag("DateTime", 0, 0x0132, 'A');
        tag("YCbCrPositioning", 0, 0x0213, 'S');
        tag("ExposureTime", 1, 0x829A, 'R');
        tag("FNumber", 1, 0x829D, 'R');
        tag("ExposureProgram", 1, 0x8822, 'S');
        tag("PhotographicSensitivity", 1, 0x8827, 'S');
        tag("ExifVersion", 1, 0x9000, 'V');
        tag("DateTimeOriginal", 1, 0x9003, 'A');
        tag("DateTimeDigitized", 1, 0x9004, 'A');
        tag("ComponentsConfiguration", 1, 0x9101, 'B');
        tag("MeteringMode", 1, 0x9207, 'S');
        tag("LightSource", 1, 0x9208, 'S');
        tag("Flash", 1, 0x9209, 'S');
        tag("FocalLength", 1, 0x920A, 'R');
        tag("SubSecTime", 1, 0x9290, 'A');
        tag("SubSecTimeOriginal", 1, 0x9291, 'A');
        tag("SubSecTimeDigitized", 1, 0x9292, 'A');
        tag("FlashpixVersion", 1, 0xA000, 'V');
        tag("PixelXDimension", 1, 0xA002, 'L');
        tag("PixelYDimension", 1, 0xA003, 'L');
        tag("FocalPlaneResolutionUnit", 1, 0xA210, 'S');
        tag("FileSource", 1, 0xA300, 'U');
        tag("SceneType", 1, 0xA301, 'U');
        tag("CustomRendered", 1, 0xA401, 'S');
        tag("ExposureMode", 1, 0xA402, 'S');
        tag("WhiteBalance", 1, 0xA403, 'S');
        tag("SceneCaptureType", 1, 0xA406, 'S');
        tag("Contrast", 1, 0xA408, 'S');
        tag("Saturation", 1, 0xA409, 'S');
        tag("Sharpness", 1, 0xA40A, 'S');
        tag("GPSVersionID", 2, 0x0000, 'B');
        tag("GPSLatitudeRef", 2, 0x0001, 'A');
        tag("GPSLongitudeRef", 2, 0x0003, 'A');
        tag("GPSAltitudeRef", 2, 0x0005, 'B');
        tag("GPSTimeStamp", 2, 0x0007, 'R');
        tag("GPSSpeedRef", 2, 0x000C, 'A');
        tag("GPSTrackRef", 2, 0x000E, 'A');
        tag("GPSImgDirectionRef", 2, 0x0010, 'A');
        tag("GPSDestBearingRef", 2, 0x0017, 'A');
        tag("GPSDestDistanceRef", 2, 0x0019, 'A');
        tag("GPSDateStamp", 2, 0x001D, 'A');
        tag("InteroperabilityIndex", 3, 0x0001, 'A');
    }

    static void tag(String name, int directory, int id, char kind) {
        TAGS.put(name, new Object[]{directory, id, kind});
    }

    public static int directoryOf(String name) {
        Object[] info = TAGS.get(name);
        return info == null ? -1 : (Integer) info[0];
    }

    public final List directories;

    public ExifData(List directories) {
        this.directories = new ArrayList(directories);
    }

    public Map directory(int index) {
        return index < directories.size() ? (Map) directories.get(index) : new LinkedHashMap();
    }

    // "Exif\0\0" followed by the TIFF structure: IFD0, then the EXIF, GPS and interop IFDs it points to.
    public byte[] toApp1Payload() {
        Map exif = directory(1);
        Map gps = directory(2);
        Map interop = directory(3);
        TreeMap<Integer, byte[]> ifd0 = entries(directory(0));
        TreeMap<Integer, byte[]> exifIfd = entries(exif);
        TreeMap<Integer, byte[]> gpsIfd = entries(gps);
        TreeMap<Integer, byte[]> interopIfd = entries(interop);
        // Pointer entries are added with placeholder offsets so that sizes are known before layout.
        if (!exifIfd.isEmpty() || !interopIfd.isEmpty()) {
            ifd0.put(0x8769, longValue(0));
        }
        if (!gpsIfd.isEmpty()) {
            ifd0.put(0x8825, longValue(0));
        }
        if (!interopIfd.isEmpty()) {
            exifIfd.put(0xA005, longValue(0));
        }
        int offset = 8;
        int ifd0Offset = offset;
        offset += size(ifd0);
        int exifOffset = offset;
        if (ifd0.containsKey(0x8769)) {
            offset += size(exifIfd);
        }
        int gpsOffset = offset;
        if (!gpsIfd.isEmpty()) {
            offset += size(gpsIfd);
        }
        int interopOffset = offset;
        if (ifd0.containsKey(0x8769)) {
            ifd0.put(0x8769, longValue(exifOffset));
        }
        if (!gpsIfd.isEmpty()) {
            ifd0.put(0x8825, longValue(gpsOffset));
        }
        if (!interopIfd.isEmpty()) {
            exifIfd.put(0xA005, longValue(interopOffset));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('E');
        out.write('x');
        out.write('i');
        out.write('f');
        out.write(0);
        out.write(0);
        ByteArrayOutputStream tiff = new ByteArrayOutputStream();
        tiff.write('M');
        tiff.write('M');
        writeShort(tiff, 42);
        writeInt(tiff, ifd0Offset);
        writeIfd(tiff, ifd0, ifd0Offset);
        if (ifd0.containsKey(0x8769)) {
            writeIfd(tiff, exifIfd, exifOffset);
        }
        if (!gpsIfd.isEmpty()) {
            writeIfd(tiff, gpsIfd, gpsOffset);
        }
        if (!interopIfd.isEmpty()) {
            writeIfd(tiff, interopIfd, interopOffset);
        }
        byte[] body = tiff.toByteArray();
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    // tag -> encoded entry: type (2 bytes), count (4 bytes), value bytes.
    static TreeMap<Integer, byte[]> entries(Map directory) {
        TreeMap<Integer, byte[]> result = new TreeMap<>();
        for (Object key : directory.keySet()) {
            Object[] info = TAGS.get((String) key);
            Object value = directory.get(key);
            if (info == null || value == null) {
                continue;
            }
            byte[] encoded = encode((Character) info[2], value.toString());
            if (encoded != null) {
                result.put((Integer) info[1], encoded);
            }
        }
        return result;
    }

    static byte[] longValue(int value) {
        return entry(4, 1, new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }

    static byte[] entry(int type, int count, byte[] data) {
        byte[] result = new byte[6 + data.length];
        result[0] = (byte) (type >>> 8);
        result[1] = (byte) type;
        result[2] = (byte) (count >>> 24);
        result[3] = (byte) (count >>> 16);
        result[4] = (byte) (count >>> 8);
        result[5] = (byte) count;
        System.arraycopy(data, 0, result, 6, data.length);
        return result;
    }

    static byte[] encode(char kind, String value) {
        try {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            String[] parts = value.split(",");
            switch (kind) {
                case 'A': {
                    byte[] text = value.getBytes(StandardCharsets.US_ASCII);
                    data.write(text, 0, text.length);
                    data.write(0);
                    return entry(2, text.length + 1, data.toByteArray());
                }
                case 'S':
                    for (String part : parts) {
                        writeShort(data, Integer.parseInt(part.trim()));
                    }
                    return entry(3, parts.length, data.toByteArray());
                case 'L':
                    for (String part : parts) {
                        writeInt(data, (int) Long.parseLong(part.trim()));
                    }
                    return entry(4, parts.length, data.toByteArray());
                case 'R':
                    for (String part : parts) {
                        String[] fraction = part.trim().split("/");
                        writeInt(data, (int) Long.parseLong(fraction[0]));
                        writeInt(data, fraction.length > 1 ? (int) Long.parseLong(fraction[1]) : 1);
                    }
                    return entry(5, parts.length, data.toByteArray());
                case 'V': {
                    byte[] text = value.getBytes(StandardCharsets.US_ASCII);
                    return entry(7, text.length, text);
                }
                case 'B': {
                    // "2,3,0,0" or "2300": one byte per listed number or per digit.
                    if (parts.length == 1) {
                        for (char digit : value.trim().toCharArray()) {
                            data.write(Character.digit(digit, 10));
                        }
                    } else {
                        for (String part : parts) {
                            data.write(Integer.parseInt(part.trim()));
                        }
                    }
                    byte[] bytes = data.toByteArray();
                    return entry(value.indexOf(',') >= 0 && parts.length == 4 ? 7 : 1, bytes.length, bytes);
                }
                default:
                    data.write(Integer.parseInt(value.trim()));
                    return entry(7, 1, data.toByteArray());
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int size(TreeMap<Integer, byte[]> ifd) {
        int size = 2 + 12 * ifd.size() + 4;
        for (byte[] entry : ifd.values()) {
            int length = entry.length - 6;
            if (length > 4) {
                size += length + (length & 1);
            }
        }
        return size;
    }

    static void writeIfd(ByteArrayOutputStream out, TreeMap<Integer, byte[]> ifd, int start) {
        int dataOffset = start + 2 + 12 * ifd.size() + 4;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        writeShort(out, ifd.size());
        for (Map.Entry<Integer, byte[]> entry : ifd.entrySet()) {
            byte[] encoded = entry.getValue();
            writeShort(out, entry.getKey());
            out.write(encoded, 0, 6);
            int length = encoded.length - 6;
            if (length <= 4) {
                out.write(encoded, 6, length);
                for (int i = length; i < 4; i++) {
                    out.write(0);
                }
            } else {
                writeInt(out, dataOffset + data.size());
                data.write(encoded, 6, length);
                if ((length & 1) != 0) {
                    data.write(0);
                }
            }
        }
        writeInt(out, 0);
        byte[] bytes = data.toByteArray();
        out.write(bytes, 0, bytes.length);
    }

    static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value >>> 8);
        out.write(value);
    }

    static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
