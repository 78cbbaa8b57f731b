// Stand-in for okio.Buffer as the URL codec uses it (inlined, renamed): bytes written as UTF-8, read back in order.
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Utf8Buffer {
    private byte[] data = new byte[32];
    private int readPos;
    private int writePos;

    private void ensure(int extra) {
        if (writePos + extra > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writePos + extra));
        }
    }

    public Utf8Buffer appendByte(int b) {
        ensure(1);
        data[writePos++] = (byte) b;
        return this;
    }

    // Writes the code point as 1 to 4 UTF-8 bytes; a lone surrogate becomes '?'.
    public Utf8Buffer appendCodePoint(int codePoint) {
        if (codePoint < 0x80) {
            appendByte(codePoint);
        } else if (codePoint < 0x800) {
            appendByte(0xC0 | (codePoint >> 6));
            appendByte(0x80 | (codePoint & 0x3F));
        } else if (codePoint < 0x10000) {
            if (codePoint >= 0xD800 && codePoint <= 0xDFFF) {
                appendByte('?');
            } else {
                appendByte(0xE0 | (codePoint >> 12));
                appendByte(0x80 | ((codePoint >> 6) & 0x3F));
                appendByte(0x80 | (codePoint & 0x3F));
            }
        } else if (codePoint <= 0x10FFFF) {
            appendByte(0xF0 | (codePoint >> 18));
            appendByte(0x80 | ((codePoint >> 12) & 0x3F));
            appendByte(0x80 | ((codePoint >> 6) & 0x3F));
            appendByte(0x80 | (codePoint & 0x3F));
        } else {
            throw new IllegalArgumentException("Unexpected code point: 0x" + Integer.toHexString(codePoint));
        }
        return this;
    }

    public Utf8Buffer appendString(String text) {
        return appendRange(0, text.length(), text);
    }

    // Writes text[begin, end) as UTF-8.
    public Utf8Buffer appendRange(int begin, int end, String text) {
        int i = begin;
        while (i < end) {
            int codePoint = text.codePointAt(i);
            appendCodePoint(codePoint);
            i += Character.charCount(codePoint);
        }
        return this;
    }

    // True when every written byte has been read.
    public boolean isFinished() {
        return readPos == writePos;
    }

    public byte nextByte() {
        if (readPos == writePos) {
            // An empty buffer throws IllegalStateException here, where okio's Buffer.readByte
            // throws EOFException.
            throw new IllegalStateException("exhausted");
        }
        return data[readPos++];
    }

    // Reads the rest as UTF-8 text.
    public String getResult() {
        String text = new String(data, readPos, writePos - readPos, StandardCharsets.UTF_8);
        readPos = writePos;
        return text;
    }
}
