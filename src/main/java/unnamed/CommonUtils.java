/*
 * Static helpers used across the app: percent-encoding and decoding of URL text over a [pos,
 * limit) range, collection-to-array copies, device model checks against Build fields, camera
 * provider setup through a cached future chain, reuse of a task held in a dispatched continuation,
 * and two HTTP calls that send a request through ApiTransport and turn the reply into a result or
 * an exception. encodeUrl and decodeUrl both check hex digits with HttpDate.digit, build output in
 * a Utf8Buffer, and return the untouched substring when nothing needs changing. logLevel is the
 * only mutable static field. getCameraProvider keeps its shared state in CameraState and guards it
 * with that object's lock.
 */
package unnamed;

import kotlin.text.Charsets;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.Range;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import com.misania.semaru.MainActivity;

import java.io.IOException;
import java.lang.reflect.Array;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import sun.misc.Unsafe;

/**
 * Every member is static, so the class is used without an instance.
 */
public abstract class CommonUtils implements ValueCallback {

    /**
     * Threshold for isLoggable: any level at or above this value is always loggable.
     */
    public static int logLevel = 3;
    /**
     * Upper-case hex digits indexed by nibble value, used by encodeUrl to write each escaped byte.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Shared zero-length result that toObjectArray returns for empty input, so no new array is
     * allocated.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ResultValue NULL_RESULT = new ResultValue(1, "NULL");

    /**
     * When clearCallback is given, its result (cast to CharSequence) is appended and obj is not
     * inspected at all.
     */
    public static void appendValue(StringBuilder sb, Object obj, UnaryFunction clearCallback) throws IOException {
        if (clearCallback != null) {
            sb.append((CharSequence) clearCallback.apply(obj));
            return;
        }
        // A null obj counts as text and goes through append(CharSequence), which writes "null".
        boolean isText = true;
        if (obj != null && !(obj instanceof CharSequence)) {
            isText = false;
        }
        if (isText) {
            sb.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            sb.append(((Character) obj).charValue());
        } else {
            // Any other object is appended through its toString().
            sb.append((CharSequence) obj.toString());
        }
    }

    // Percent-encodes the code points of input in [pos, limit) that are unsafe or listed in encodeSet.
    public static String encodeUrl(String input, int pos, int limit, String encodeSet, int flags) {
        // Bit 1 moves the start to 0 and bit 2 moves the end to the whole string, overriding the
        // passed pos and limit.
        if ((flags & 1) != 0) {
            pos = 0;
        }
        if ((flags & 2) != 0) {
            limit = input.length();
        }
        // The four option bits work inverted: a clear bit enables the behaviour, so flags 0 turns
        // on alreadyEncoded, strict, plusIsSpace and unicodeAllowed, and flags 120 turns all four
        // off.
        boolean alreadyEncoded = (flags & 8) == 0;
        boolean strict = (flags & 16) == 0;
        boolean plusIsSpace = (flags & 32) == 0;
        boolean unicodeAllowed = (flags & 64) == 0;
        input.getClass();
        int index = pos;
        // The first pass only scans; if no code point needs escaping, the substring [pos, limit)
        // is returned without building a buffer.
        while (index < limit) {
            int codePointAt = input.codePointAt(index);
            // A code point needs work if it is a control character (below 32 or 127), non-ASCII
            // while unicode is not allowed, listed in encodeSet, a '%' that must be escaped, or a
            // '+' while plusIsSpace is on.
            if (codePointAt < 32 || codePointAt == 127 || ((codePointAt >= 128 && !unicodeAllowed) || StringsJVM.containsChar(encodeSet, (char) codePointAt) || ((codePointAt == 37 && (!alreadyEncoded || (strict && !isValidPercentEscape(index, limit, input)))) || (codePointAt == 43 && plusIsSpace)))) {
                Utf8Buffer out = new Utf8Buffer();
                // The prefix before the first code point that needs work is copied as is, and the
                // second loop resumes from that index.
                out.appendRange(pos, index, input);
                Utf8Buffer utf8 = null;
                while (index < limit) {
                    int codePointAt2 = input.codePointAt(index);
                    // While alreadyEncoded is on, tab, line feed, form feed and carriage return
                    // are dropped entirely rather than escaped.
                    if (!alreadyEncoded || !(codePointAt2 == 9 || codePointAt2 == 10 || codePointAt2 == 12 || codePointAt2 == 13)) {
                        if (codePointAt2 == 32 && encodeSet == " !\"#$&'()+,/:;<=>?@[\\]^`{|}~") {
                            out.appendString("+");
                        } else if (codePointAt2 == 43 && plusIsSpace) {
                            out.appendString(alreadyEncoded ? "+" : "%2B");
                        } else if (codePointAt2 < 32 || codePointAt2 == 127 || ((codePointAt2 >= 128 && !unicodeAllowed) || StringsJVM.containsChar(encodeSet, (char) codePointAt2) || (codePointAt2 == 37 && (!alreadyEncoded || (strict && !isValidPercentEscape(index, limit, input)))))) {
                            // One byte buffer is created lazily and then reused for every escaped
                            // code point in this call.
                            if (utf8 == null) {
                                utf8 = new Utf8Buffer();
                            }
                            utf8.appendCodePoint(codePointAt2);
                            // Each byte from the buffer becomes '%' plus two hex digits: for byte
                            // 0x2F the high nibble 2 and the low nibble 15 give "%2F"; masking
                            // with 0xff first keeps a negative byte from sign-extending.
                            while (!utf8.isFinished()) {
                                byte nextByte = utf8.nextByte();
                                out.appendByte(37);
                                char[] hexDigits = HEX_DIGITS;
                                out.appendByte(hexDigits[(nextByte & 0xff) >> 4 & 0xf]);
                                out.appendByte(hexDigits[nextByte & 0xf]);
                            }
                        } else {
                            out.appendCodePoint(codePointAt2);
                        }
                    }
                    // Advances by 2 for a supplementary code point stored as a surrogate pair,
                    // otherwise by 1.
                    index += Character.charCount(codePointAt2);
                }
                return out.getResult();
            }
            index += Character.charCount(codePointAt);
        }
        return input.substring(pos, limit);
    }

    /**
     * Runs the callback at once on the calling thread and returns the CallResult that the
     * completer can resolve later.
     */
    public static CallResult runSync(ValueCallback valueCallback) {
        ValueCompleter completer = new ValueCompleter();
        // The completer and the result refer to each other, so the completer passed to execute can
        // reach the returned result.
        completer.cancellationFuture = new ResolvableResult();
        CallResult result = new CallResult(completer);
        completer.future = result;
        // The tag defaults to the callback's class and is replaced by any non-null value that
        // execute returns.
        completer.tag = valueCallback.getClass();
        try {
            Object execute = valueCallback.execute(completer);
            if (execute != null) {
                completer.tag = execute;
            }
        } catch (Exception e) {
            // An exception from execute is stored on the result as its error instead of
            // propagating to the caller.
            result.setError(e);
        }
        return result;
    }

    /**
     * Returns a future for the camera provider; the initialization chain is built once per
     * CameraState and reused by later calls.
     */
    public static CameraProviderFuture getCameraProvider(MainActivity mainActivity) {
        CameraState cameraState = CameraBinder.instance.state;
        ListenableFuture providerFuture;
        // Holding the state lock keeps two callers from building the chain twice or racing on
        // repository and cachedFuture.
        synchronized (cameraState.lock) {
            Object contextLock = ContextCache.lock;
            // The repository is looked up per device id; below API 34 the id is always 0, so every
            // context shares one repository.
            int deviceId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? ApiHelper34.getDeviceId(mainActivity) : 0;
            LinkedHashMap map2 = CameraCacheHolder.cache;
            androidx.camera.lifecycle.LifecycleCameraRepository repository;
            // The cache map has its own lock because it is a static map shared beyond this camera
            // state.
            synchronized (map2) {
                Integer valueOf = deviceId;
                Object obj = map2.get(valueOf);
                if (obj == null) {
                    obj = new androidx.camera.lifecycle.LifecycleCameraRepository();
                    map2.put(valueOf, obj);
                }
                repository = (androidx.camera.lifecycle.LifecycleCameraRepository) obj;
            }
            cameraState.repository = repository;
            // A non-null cachedFuture means initialization has already started, so the block below
            // is skipped.
            providerFuture = (ChainedFuture) cameraState.cachedFuture;
            if (providerFuture == null) {
                CameraConfigSource cameraConfigSource = new CameraConfigSource(mainActivity, null);
                ListenableFuture nonCancellationPropagating = (ListenableFuture) cameraState.initFuture;
                // initFuture is wrapped in a ChainedFuture unless it already is one, so that
                // transformWith can chain on it.
                ChainedFuture chainedFuture2 = nonCancellationPropagating instanceof ChainedFuture
                        ? (ChainedFuture) nonCancellationPropagating
                        : new ChainedFuture(nonCancellationPropagating);
                InitFunction function = new InitFunction(2, cameraConfigSource);
                CameraProviderFuture transformWith = AppUtils.transformWith(chainedFuture2, new CachingUtil(5, function), DirectExecutor.getInstance());
                CameraInitializer cameraInitializer = new CameraInitializer(cameraState, cameraConfigSource, mainActivity, 1);
                CachingUtil initStep = new CachingUtil(6, cameraInitializer);
                DirectExecutor executor = DirectExecutor.getInstance();
                // The steps run in order: the config source step is applied to the init future
                // first, then the CameraInitializer step.
                ChainedFuture chainedFuture3 = AppUtils.transformWith(transformWith, new LambdaTask(16, initStep), executor);
                cameraState.cachedFuture = chainedFuture3;
                LambdaTask onDone = new LambdaTask(23, cameraState);
                DirectExecutor listenerExecutor = DirectExecutor.getInstance();
                // A completion listener holding cameraState is attached to the cached chain before
                // the chain is handed out.
                chainedFuture3.addListener(new DispatchRunnable(0, chainedFuture3, onDone), listenerExecutor);
                // Callers get the wrapper made by nonCancellationPropagating rather than the
                // cached chain itself.
                providerFuture = AppUtils.nonCancellationPropagating(chainedFuture3);
            }
        }
        // The mapping step is added outside the lock on every call, so each caller gets its own
        // transformed future over the shared provider future.
        ResultMapper resultMapper = new ResultMapper(10);
        ImageFormat mapStep = new ImageFormat(24, resultMapper);
        DirectExecutor executor = DirectExecutor.getInstance();
        return AppUtils.transformWith(providerFuture, new LambdaTask(16, mapStep), executor);
    }

    // Claims the reusable task held by a dispatched continuation, or creates a new task.
    public static final CancellableTask resolveFuture(Continuation continuation) {
        // Only a DispatchedContinuation has a reusable slot; any other continuation gets a fresh
        // task.
        if (!(continuation instanceof DispatchedContinuation)) {
            return new CancellableTask(1, continuation);
        }
        DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
        ResultValue claimed = ContinuationSymbols.CLAIMED;
        long slotOffset = DispatchedContinuation.REUSABLE_SLOT_OFFSET;
        Unsafe unsafe;
        CancellableTask reusable;
        CancellableTask claimedTask;
        outer:
        while (true) {
            unsafe = UnsafeHolder.UNSAFE;
            Object state = unsafe.getObjectVolatile(dispatched, slotOffset);
            reusable = null;
            if (state == null) {
                unsafe.putObjectVolatile(dispatched, slotOffset, claimed);
                claimedTask = null;
                break;
            }
            if (state instanceof CancellableTask) {
                // The swap is retried while the slot still holds the same task; if another thread
                // changed the slot, the outer loop re-reads the new state.
                do {
                    unsafe = UnsafeHolder.UNSAFE;
                    if (unsafe.compareAndSwapObject(dispatched, DispatchedContinuation.REUSABLE_SLOT_OFFSET, state, claimed)) {
                        claimedTask = (CancellableTask) state;
                        break outer;
                    }
                } while (unsafe.getObjectVolatile(dispatched, slotOffset) == state);
                continue;
            }
            // Any state other than null, a task, CLAIMED or a Throwable is reported through
            // throwIllegalState.
            if (state != claimed && !(state instanceof Throwable)) {
                ImageFormat.throwIllegalState(state, "Inconsistent state ");
                return null;
            }
        }
        if (claimedTask != null) {
            long stateOffset = CancellableTask.STATE_OFFSET;
            Object taskState = unsafe.getObjectVolatile(claimedTask, stateOffset);
            // A claimed task that already completed with a resume token is detached and not
            // reused, so a new task is created below.
            if (taskState instanceof CompletedState && ((CompletedState) taskState).resumeToken != null) {
                claimedTask.detach();
            } else {
                // Otherwise the task is reset before it is returned: its decision field is
                // rewritten and its state is set back to ACTIVE.
                unsafe.putIntVolatile(claimedTask, CancellableTask.DECISION_OFFSET, 536870911);
                unsafe.putObjectVolatile(claimedTask, stateOffset, StateMarkers.ACTIVE);
                reusable = claimedTask;
            }
            if (reusable != null) {
                return reusable;
            }
        }
        return new CancellableTask(2, continuation);
    }

    /**
     * clearCallback maps each request to a TunnelSource; the last non-zero flash mode and the last
     * non-zero AE mode across the list win.
     */
    public static final FlashMode resolveTorchMode(ArrayList arrayList, UnaryFunction clearCallback) {
        int aeMode = 0;
        int flashMode = 0;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            int flashMode2 = ((TunnelSource) clearCallback.apply((CameraRequest) arrayList.get(index))).getFlashMode();
            if (flashMode2 != 0) {
                flashMode = flashMode2;
            }
        }
        int size2 = arrayList.size();
        for (int index = 0; index < size2; index++) {
            int aeMode2 = ((TunnelSource) clearCallback.apply((CameraRequest) arrayList.get(index))).getAeMode();
            if (aeMode2 != 0) {
                aeMode = aeMode2;
            }
        }
        FlashMode.DEFAULT.getClass();
        // Mode 1 in either one gives OFF; after that, flash mode 2 gives PREVIEW and then AE mode
        // 2 gives ON. For example, flash modes [0, 2] with AE modes [1] give OFF, while [2] with
        // [0] give PREVIEW; an empty list gives UNSPECIFIED.
        return (flashMode == 1 || aeMode == 1) ? FlashMode.OFF : flashMode == 2 ? FlashMode.PREVIEW : aeMode == 2 ? FlashMode.ON : FlashMode.UNSPECIFIED;
    }

    /**
     * True only for one exact model string, and only when the manufacturer or the brand matches
     * the name checked; every comparison ignores case.
     */
    public static boolean isBluDevice() {
        String manufacturer = Build.MANUFACTURER;
        manufacturer.getClass();
        if (!manufacturer.equalsIgnoreCase("Blu")) {
            String brand = Build.BRAND;
            brand.getClass();
            if (!brand.equalsIgnoreCase("Blu")) {
                return false;
            }
        }
        return "studio x10".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Same pattern as isBluDevice, with a different name and model.
     */
    public static boolean isItelDevice() {
        String manufacturer = Build.MANUFACTURER;
        manufacturer.getClass();
        if (!manufacturer.equalsIgnoreCase("Itel")) {
            String brand = Build.BRAND;
            brand.getClass();
            if (!brand.equalsIgnoreCase("Itel")) {
                return false;
            }
        }
        return "itel w6004".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isLoggable(int level, String tag) {
        // With the default threshold 3, levels 3 and up always pass; a lower level such as 2
        // passes only if the platform Log enables it for tag.
        return logLevel <= level || Log.isLoggable(tag, level);
    }

    public static final boolean isValidPercentEscape(int pos, int limit, String input) {
        input.getClass();
        // Needs '%' at pos followed by two digits that HttpDate.digit does not map to -1; pos + 2
        // must be before limit, so an escape cut short at the end, such as "%4", is invalid.
        int lastDigit = pos + 2;
        return lastDigit < limit && input.charAt(pos) == '%' && HttpDate.digit(input.charAt(pos + 1)) != -1 && HttpDate.digit(input.charAt(lastDigit)) != -1;
    }

    /**
     * Same pattern as isBluDevice, with a different name and model.
     */
    public static boolean isPositivoDevice() {
        String manufacturer = Build.MANUFACTURER;
        manufacturer.getClass();
        if (!manufacturer.equalsIgnoreCase("Positivo")) {
            String brand = Build.BRAND;
            brand.getClass();
            if (!brand.equalsIgnoreCase("Positivo")) {
                return false;
            }
        }
        return "twist 2 pro".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Checks the manufacturer or brand, then looks up the model upper-cased with Locale.ROOT in
     * the model map from ExtraCroppingQuirk.
     */
    public static boolean isSamsungCroppingQuirk() {
        String manufacturer = Build.MANUFACTURER;
        manufacturer.getClass();
        if (!manufacturer.equalsIgnoreCase("Samsung")) {
            String brand = Build.BRAND;
            brand.getClass();
            if (!brand.equalsIgnoreCase("Samsung")) {
                return false;
            }
        }
        LinkedHashMap map = ExtraCroppingQuirk.SAMSUNG_DISTORTION_MODELS_TO_API_LEVEL_MAP;
        String model = Build.MODEL;
        model.getClass();
        Locale locale = Locale.ROOT;
        String upperCase = model.toUpperCase(locale);
        upperCase.getClass();
        if (!map.containsKey(upperCase)) {
            return false;
        }
        String upperCase2 = model.toUpperCase(locale);
        upperCase2.getClass();
        Range range = (Range) map.get(upperCase2);
        // A model whose range is null matches on every API level; otherwise the running SDK_INT
        // must fall within its range.
        if (range != null) {
            return range.contains(Integer.valueOf(Build.VERSION.SDK_INT));
        }
        return true;
    }

    public static final boolean isVideoCaptureUseCase(CameraRequest cameraRequest) {
        cameraRequest.getClass();
        // A request without the capture-type option is never treated as video capture.
        if (!cameraRequest.config.hasOption(TunnelSource.CAPTURE_TYPE_KEY)) {
            cameraRequest.toString();
            return false;
        }
        return cameraRequest.config.getCaptureType() == CaptureType.VIDEO_CAPTURE;
    }

    /**
     * Same pattern as isBluDevice, with a different name and model.
     */
    public static boolean isVivoDevice() {
        String manufacturer = Build.MANUFACTURER;
        manufacturer.getClass();
        if (!manufacturer.equalsIgnoreCase("Vivo")) {
            String brand = Build.BRAND;
            brand.getClass();
            if (!brand.equalsIgnoreCase("Vivo")) {
                return false;
            }
        }
        return "vivo 1805".equalsIgnoreCase(Build.MODEL);
    }

    public static VersionTag parseAppToken(String str) {
        // Trims the input and rejects anything longer than 128 characters.
        str.getClass();
        String string = StringsJVM.trim(str).toString();
        if (string.length() <= 128) {
            PatternMatcher patternMatcher = VersionTag.firstPattern;
            // A whole string that matches the first pattern is a plain token with no prefix part.
            if (patternMatcher.matches(string)) {
                return new VersionTag(null, string);
            }
            List parts = StringsJVM.split(string, new char[]{'.'}, 2);
            // Otherwise the split on '.' must give exactly three parts: the literal "S1", a part
            // matching the second pattern, and a part matching the first; parts 1 and 2 become the
            // tag, and anything else fails the requirement.
            if (parts.size() == 3 && CollectionParser.isEqual(parts.get(0), "S1") && VersionTag.secondPattern.matches((CharSequence) parts.get(1))
                    && patternMatcher.matches((CharSequence) parts.get(2))) {
                return new VersionTag((String) parts.get(1), (String) parts.get(2));
            }
            ImageFormat.throwIllegalArgumentMessage("Failed requirement.");
            return null;
        }
        ImageFormat.throwIllegalArgumentMessage("Failed requirement.");
        return null;
    }

    /**
     * Bits 1 and 2 widen the range as in encodeUrl; '+' is decoded as a space unless bit 4 of
     * flags is set.
     */
    public static String decodeUrl(int pos, int limit, int flags, String input) {
        if ((flags & 1) != 0) {
            pos = 0;
        }
        if ((flags & 2) != 0) {
            limit = input.length();
        }
        boolean plusIsSpace = (flags & 4) == 0;
        input.getClass();
        int index = pos;
        // The fast scan goes char by char: without a '%', or a '+' while that decoding is on, the
        // range is returned unchanged.
        while (index < limit) {
            char charAt = input.charAt(index);
            if (charAt == '%' || (charAt == '+' && plusIsSpace)) {
                Utf8Buffer out = new Utf8Buffer();
                out.appendRange(pos, index, input);
                while (index < limit) {
                    int codePointAt = input.codePointAt(index);
                    // A '%' too close to limit to hold two digits is copied literally.
                    if (codePointAt != 37 || index + 2 >= limit) {
                        if (codePointAt == 43 && plusIsSpace) {
                            out.appendByte(32);
                        } else {
                            out.appendCodePoint(codePointAt);
                        }
                    } else {
                        int high = HttpDate.digit(input.charAt(index + 1));
                        int low = HttpDate.digit(input.charAt(index + 2));
                        // An escape with a non-hex digit is kept as a literal '%', and decoding
                        // continues at the next character.
                        if (high == -1 || low == -1) {
                            out.appendCodePoint(codePointAt);
                        } else {
                            // Digit values h and l give byte h*16 + l, so 4 and 1 give 0x41; index
                            // then skips the two digits plus the '%'. For "a+b%41" with flags 0
                            // the bytes are a, space, b, 0x41.
                            out.appendByte((high << 4) + low);
                            index += 2;
                        }
                    }
                    index += Character.charCount(codePointAt);
                }
                return out.getResult();
            }
            index++;
        }
        return input.substring(pos, limit);
    }

    public static final Object unwrapValue(Object obj) {
        // A HandledFailure is turned into a failure result built from its cause; any other value
        // passes through unchanged.
        return obj instanceof HandledFailure ? ResultHelper.createFailure(((HandledFailure) obj).cause) : obj;
    }

    /**
     * Sends one assistant request and returns the parsed reply; the build, transport, status and
     * parse failures handled below become an AssistantException carrying a status (or null) and a
     * short error code.
     */
    public static AssistantResponse requestAssistant(Context context, ApiClient apiClient, Document document, String language, String notes, byte[] image) {
        try {
            document.getClass();
            language.getClass();
            byte[] bArrBytes;
            try {
                // Any failure while building or serializing the request is reported as
                // client_input_invalid.
                bArrBytes = DocumentSaver.build(document, language, notes, image).toBytes();
            } catch (Exception unused) {
                throw new AssistantException(null, "client_input_invalid");
            }
            HttpResponse httpResponseSend;
            try {
                // Transport failures map to codes: a payload that is too large gives
                // response_too_large, other IO errors give network_error, and bad arguments give
                // client_input_invalid.
                httpResponseSend = ApiTransport.send(apiClient, "/api/v1/assistant/run", bArrBytes, 90000, 6291456);
            } catch (PayloadTooLargeException unused) {
                throw new AssistantException(null, "response_too_large");
            } catch (IOException unused) {
                throw new AssistantException(null, "network_error");
            } catch (IllegalArgumentException unused) {
                throw new AssistantException(null, "client_input_invalid");
            }
            if (httpResponseSend.statusCode != 200) {
                int statusCode = httpResponseSend.statusCode;
                Set set = ResponseParser.defaultSet;
                byte[] body = httpResponseSend.getBody();
                body.getClass();
                DocumentsServerError documentsServerErrorParseServerError = null;
                // The error body is parsed best-effort: if parsing, the key checks, the code
                // pattern or the non-empty message check fails, the server error stays null.
                try {
                    JSONObject jSONObject = ResponseParser.parseJsonObject(body, 4096);
                    ResponseParser.checkKeys(jSONObject, "request_id", "error_code", "message", "retryable");
                    ResponseParser.parseRequestId(jSONObject);
                    String string = ResponseParser.getString(jSONObject, "error_code", 96);
                    if (!ResponseParser.namePattern.matches(string) || ResponseParser.getString(jSONObject, "message", 1024).length() == 0) {
                        ResponseParser.fail();
                        throw null;
                    }
                    documentsServerErrorParseServerError = new DocumentsServerError(string, ResponseParser.getBoolean(jSONObject, "retryable"));
                } catch (Exception unused2) {
                }
                String code = null;
                if (statusCode != 429 || (!CollectionParser.isEqual(documentsServerErrorParseServerError != null ? documentsServerErrorParseServerError.code : null, "photo_quota_exceeded") && !CollectionParser.isEqual(documentsServerErrorParseServerError != null ? documentsServerErrorParseServerError.code : null, "assistant_quota_exceeded"))) {
                    if (documentsServerErrorParseServerError != null) {
                        boolean retryable = documentsServerErrorParseServerError.retryable;
                    }
                }
                // The exception carries the status and, when the body parsed, the server error
                // code; otherwise the code is null.
                Integer numValueOf = Integer.valueOf(statusCode);
                if (documentsServerErrorParseServerError != null) {
                    code = documentsServerErrorParseServerError.code;
                }
                throw new AssistantException(numValueOf, code);
            }
            try {
                // Lets the checked exception below be caught although the call does not declare it.
                if (false) {
                    throw (InvalidAssistantResponseException) null;
                }
                // Only a 200 reply gets here; a body that cannot be parsed becomes
                // invalid_response with status 200.
                return AssistantContracts.INSTANCE.parseResponse(context, httpResponseSend.getBody(), document, language);
            } catch (InvalidAssistantResponseException unused3) {
                throw new AssistantException(200, "invalid_response");
            }
        } catch (Throwable thrown) {
            // Everything, including the AssistantExceptions thrown above, is rethrown unchanged
            // and unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    public static HttpResponse requestPrivacyDeletion(ApiClient apiClient, String action, JSONObject request) throws IOException, CloneNotSupportedException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableKeyException, CertificateException, JSONException {
        // Only the actions request, confirm and cancel are accepted, and the action becomes the
        // last path segment.
        if (!SetUtils.setOf(new String[]{"request", "confirm", "cancel"}).contains(action)) {
            ImageFormat.throwIllegalArgumentMessage("Failed requirement.");
            return null;
        }
        String endpoint = ApiTransport.endpoint;
        // The request JSON is sent as UTF-8 bytes.
        HttpResponse httpResponseSend = ApiTransport.send(apiClient, new StringBuilder().append("/api/v1/privacy/deletion/").append(action).toString(), request.toString().getBytes(Charsets.UTF_8), 15000, 4096);
        byte[] body = httpResponseSend.getBody();
        // A body over 8192 bytes fails the requirement; otherwise it must parse as a JSON object,
        // or the JSONObject constructor throws JSONException, and it is returned with the status
        // code and the retry-after value.
        if (body.length <= 8192) {
            return new HttpResponse(httpResponseSend.statusCode, new JSONObject(new String(body, Charsets.UTF_8)), (Long) httpResponseSend.retryAfterSeconds);
        }
        ImageFormat.throwIllegalArgumentMessage("Failed requirement.");
        return null;
    }

    /**
     * Treats size() only as a first guess, so a collection that yields more or fewer elements
     * during iteration still copies correctly.
     */
    public static final Object[] toObjectArray(Collection collection) {
        int size = collection.size();
        if (size == 0) {
            return EMPTY_ARRAY;
        }
        Iterator it = collection.iterator();
        if (!it.hasNext()) {
            return EMPTY_ARRAY;
        }
        Object[] objArr = new Object[size];
        int i = 0;
        while (true) {
            int i2 = i + 1;
            objArr[i] = it.next();
            if (i2 >= objArr.length) {
                if (!it.hasNext()) {
                    return objArr;
                }
                // When the array fills and more elements remain, it grows to (n*3+1)/2, so 4
                // becomes 6; if that does not exceed n because of int overflow, the length is
                // capped at 2147483645, and a full array of that length throws OutOfMemoryError.
                int i3 = (i2 * 3) + 1;
                int i4 = i3 >>> 1;
                if (i4 <= i2) {
                    i4 = 2147483645;
                    if (i2 >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                objArr = Arrays.copyOf(objArr, i4);
            } else if (!it.hasNext()) {
                // If there are fewer elements than size() reported, the array is trimmed to the
                // count actually read.
                return Arrays.copyOf(objArr, i2);
            }
            i = i2;
        }
    }

    /**
     * Fills objArr when it is large enough, else a new array of objArr's component type sized to
     * the collection.
     */
    public static final Object[] toTypedArray(Collection collection, Object[] objArr) {
        int size = collection.size();
        if (size == 0) {
            // For an empty collection, objArr itself is returned with slot 0 set to null when it
            // has a slot 0.
            if (objArr.length > 0) {
                objArr[0] = null;
            }
            return objArr;
        }
        Iterator it = collection.iterator();
        if (!it.hasNext()) {
            if (objArr.length > 0) {
                objArr[0] = null;
            }
            return objArr;
        }
        Object[] objArr2;
        if (size <= objArr.length) {
            objArr2 = objArr;
        } else {
            Object objNewInstance = Array.newInstance(objArr.getClass().getComponentType(), size);
            objNewInstance.getClass();
            objArr2 = (Object[]) objNewInstance;
        }
        int i = 0;
        while (true) {
            int i2 = i + 1;
            objArr2[i] = it.next();
            if (i2 >= objArr2.length) {
                if (!it.hasNext()) {
                    break;
                }
                // Growth follows the same rule as toObjectArray.
                int i3 = (i2 * 3) + 1;
                int i4 = i3 >>> 1;
                if (i4 <= i2) {
                    i4 = 2147483645;
                    if (i2 >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                objArr2 = Arrays.copyOf(objArr2, i4);
            } else if (!it.hasNext()) {
                // If the caller's array has room left, the slot after the last element is set to
                // null and the array is returned; a new array is trimmed to its count instead. A
                // caller's array filled exactly is returned from the break above with no null
                // marker.
                if (objArr2 == objArr) {
                    objArr[i2] = null;
                    return objArr;
                }
                objArr2 = Arrays.copyOf(objArr2, i2);
                break;
            }
            i = i2;
        }
        return objArr2;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked, and the call site infers T as RuntimeException, so a checked
        // throwable passes through without a throws clause; the RuntimeException return type only
        // lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
