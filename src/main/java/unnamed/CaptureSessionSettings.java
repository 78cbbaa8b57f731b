/*
 * Holds the settings for one capture session: the capture stages, three read-only capture lists,
 * the session type and parameters, an optional input configuration, the operating mode and a
 * default stage. The constructor wraps the three capture lists in read-only views, but keeps the
 * stage list as the caller's own list. getCaptures flattens the stages into one request sequence.
 * createDefault builds an instance with empty lists, null parameters and operating mode 0.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CaptureSessionSettings {
    public static final List SUPPORTED_FORMATS = Arrays.asList(1, 5, 3);
    /**
     * Stored as passed, not wrapped, so changes the caller makes to this list later show up in
     * getCaptures.
     */
    public final ArrayList captureStages;
    public final List captures;
    public final List physicalCaptures;
    public final List postviewCaptures;
    public final SessionParameters sessionParameters;
    public final SessionType sessionType;
    public final InputConfiguration inputConfiguration;
    public final int operatingMode;
    public final CaptureStage defaultStage;

    public CaptureSessionSettings(ArrayList captureStages, ArrayList captures, ArrayList physicalCaptures, ArrayList postviewCaptures, SessionType sessionType,
                                  SessionParameters sessionParameters, InputConfiguration inputConfiguration, int operatingMode, CaptureStage defaultStage) {
        this.captureStages = captureStages;
        // Read-only views over the caller's lists: writes through this object throw, but the
        // caller can still change the underlying lists.
        this.captures = Collections.unmodifiableList(captures);
        this.physicalCaptures = Collections.unmodifiableList(physicalCaptures);
        this.postviewCaptures = Collections.unmodifiableList(postviewCaptures);
        this.sessionParameters = sessionParameters;
        this.sessionType = sessionType;
        this.inputConfiguration = inputConfiguration;
        this.operatingMode = operatingMode;
        this.defaultStage = defaultStage;
    }

    /**
     * Builds a new list on each call, with each stage's request followed by that stage's captures.
     * For stages A and B it yields A.request, A's captures, B.request, B's captures. An empty
     * stage list gives an empty list.
     */
    public final List getCaptures() {
        ArrayList result = new ArrayList();
        for (CaptureStage captureStage : (List<CaptureStage>) this.captureStages) {
            result.add(captureStage.request);
            result.addAll(captureStage.captures);
        }
        return Collections.unmodifiableList(result);
    }

    public static CaptureSessionSettings createDefault() {
        ArrayList captureStages = new ArrayList();
        ArrayList captures = new ArrayList(0);
        ArrayList physicalCaptures = new ArrayList(0);
        ArrayList postviewCaptures = new ArrayList(0);
        HashSet surfaces = new HashSet();
        CaptureOptions options = CaptureOptions.empty();
        ArrayList callbacks = new ArrayList();
        // The tag map is copied entry by entry below, so the SessionType gets its own ArrayMap
        // instead of sharing the map from the wrapper.
        TagMap sourceTags = ArrayMapWrapper.create();
        ParameterMap parametersMap = ParameterMap.of(options);
        // Copy the tags into a fresh map
        ArrayMap tagCopy = new ArrayMap();
        ArrayMap sourceMap = sourceTags.tags;
        for (String key : (Set<String>) sourceMap.keySet()) {
            tagCopy.put(key, sourceMap.get(key));
        }
        // The surface and callback sets are empty here, so the SessionType starts with no surfaces
        // and no callbacks, and with -1 as its third argument.
        SessionType sessionType = new SessionType(new ArrayList(surfaces), parametersMap, -1, new ArrayList(callbacks), new TagMap(tagCopy));
        return new CaptureSessionSettings(captureStages, captures, physicalCaptures, postviewCaptures, sessionType, null, null, 0, null);
    }
}
