/*
 * Collects static helpers that build a message by appending values to a prefix and then throw the
 * matching exception. An instance's kind decides what its Consumer and Function methods do, and
 * its texture callback supplies a surface backed by a new SurfaceTexture.
 */
package unnamed;

import java.util.function.Function;
import java.util.function.Consumer;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Utility for precondition checks
 */
@SuppressWarnings("all") public final class Preconditions implements Consumer, Function, TextureListener {

    /**
     * Read by accept and apply: accept ignores kind 17 and otherwise requires a Boolean; apply
     * returns null for 13 and CameraBinder.EMPTY for any other kind.
     */
    public final int kind;

    public Preconditions(int kind) {
        this.kind = kind;
    }

    /**
     * Throw ClassCastException
     */
    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegalArgumentAtChar(int l, int c, String message) {
        // The int c is appended as a character, not a number: message 'Bad ', l 3 and c 59 give
        // 'Bad 3;'.
        String str = new StringBuilder(message).append(l).append((char) c).toString();
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalStateWithInt(int c, String message) {
        // Messages are plain concatenation, for example 'count=' and 5 give 'count=5'.
        String str = new StringBuilder(message).append(c).toString();
        throw new IllegalStateException(str);
    }

    public static void throwIllegalArgumentWithLong(long n, String message) {
        String str = new StringBuilder(message).append(n).toString();
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalArgument(Object value) {
        // The value's toString is the whole message, so a null value throws NullPointerException
        // instead.
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIOExceptionWithValue(Object l, String message) throws IOException {
        String str = new StringBuilder(message).append(l).toString();
        throw new IOException(str);
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentDetails(String message, int c, Object l, int n) {
        // Appends c, l and n in that order, with no separators.
        String str = new StringBuilder(message).append(c).append(l).append(n).toString();
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalArgumentWithChar(String message, Object l, int ch) {
        String str = new StringBuilder(message).append(l).append((char) ch).toString();
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalStateWithTwo(String message, Object l, Object c) {
        String str = new StringBuilder(message).append(l).append(c).toString();
        throw new IllegalStateException(str);
    }

    public static void throwIllegalStateWithThree(String message, Object l, Object c, Object n) {
        // Unlike the IllegalArgumentException variant further down, this one ends the message with
        // '!'.
        String str = new StringBuilder(message).append(l).append(c).append(n).append('!').toString();
        throw new IllegalStateException(str);
    }

    /**
     * Writes into the caller's builder, so the builder is changed even though the method always
     * throws.
     */
    public static void throwIllegalStateAppended(StringBuilder message, Object l, Object c) {
        message.append(l);
        message.append(c);
        String str = message.toString();
        throw new IllegalStateException(str);
    }

    public static void throwNoWhenBranchMatched() {
        throw new UnknownRouteException();
    }

    public static void throwIllegalStateWithSuffix(Object c, String message) {
        String str = new StringBuilder(message).append(c).toString();
        throw new IllegalStateException(str);
    }

    /**
     * Throw IllegalStateException with message
     */
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentWithThree(String message, Object l, Object c, Object n) {
        throw new IllegalArgumentException(new StringBuilder(message).append(l).append(c).append(n).toString());
    }

    public static void throwIllegalArgumentEmpty() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalStateWithValue(Object c, String message) {
        String str = new StringBuilder(message).append(c).toString();
        throw new IllegalStateException(str);
    }

    public static void throwIOException(String message) {
        try {
            // Thrown and caught here so rethrow can pass the checked IOException on without this
            // method declaring it.
            throw new IOException(message);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void throwIllegalStateMessage(Object l, String message) {
        String str = new StringBuilder(message).append(l).toString();
        throw new IllegalStateException(str);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgumentWithValue(Object l, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(l).toString());
    }

    public static void throwFileNotFound(Object l, String message) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(message).append(l).toString());
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 17:
                return;
            default:
                ((Boolean) value).getClass();
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 13:
                return null;
            default:
                return CameraBinder.EMPTY;
        }
    }

    @Override
    public void onTextureReady(RenderRequest request) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        // The buffer size follows the request, so frames written to the surface match the
        // requested width and height.
        surfaceTexture.setDefaultBufferSize(request.size.getWidth(), request.size.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The callback releases both the texture and the surface once the request is done with
        // them.
        request.submit(surface, DirectExecutor.getInstance(),
                result -> { surfaceTexture.release(); surface.release(); });
    }

    /**
     * The second argument is ignored; behaviour depends only on kind.
     */
    public Preconditions(int kind, Object unused) {
        this.kind = kind;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked ones included, leave without a throws
        // clause.
        throw (T) thrown;
    }
}
