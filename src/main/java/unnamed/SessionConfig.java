/*
 * Holds, in final fields, the settings for one camera session: camera id, output streams and
 * exclusive groups, optional input and postview stream, session template and mode, session
 * parameters, default request parameters and listeners, graph-state listeners and flags. Two
 * fields are fixed rather than passed in: requiredParameters is always ParamDefaults.EMPTY, and
 * metadataTransform is a new MetadataTransform made by the constructor. equals and hashCode cover
 * all fourteen fields. hashCode and toString also fold in a default template of 1.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SessionConfig {
    public final String cameraId;
    public final List streams;
    public final List exclusiveStreamGroups;
    public final ArrayList input;
    public final Source postviewStream;
    public final int sessionTemplate;
    public final Map sessionParameters;
    public final int sessionMode;
    public final Map defaultParameters;
    public final List defaultListeners;
    public final List graphStateListeners;
    public final Map requiredParameters;
    public final MetadataTransform metadataTransform;
    public final SessionFlags flags;

    /**
     * Lists and maps are stored by reference, so later changes made by the caller show through
     * this object. defaultCaptureRequestParameters is kept as the defaultParameters map.
     */
    public SessionConfig(String cameraId, List streams, List exclusiveStreamGroups, ArrayList input, Source postviewStream, int sessionTemplate, LinkedHashMap sessionParameters, int sessionMode, ParameterSet defaultCaptureRequestParameters, List defaultListeners, List graphStateListeners, SessionFlags flags) {
        MetadataTransform metadataTransform = new MetadataTransform();
        this.cameraId = cameraId;
        this.streams = streams;
        this.exclusiveStreamGroups = exclusiveStreamGroups;
        this.input = input;
        this.postviewStream = postviewStream;
        this.sessionTemplate = sessionTemplate;
        this.sessionParameters = sessionParameters;
        this.sessionMode = sessionMode;
        this.defaultParameters = defaultCaptureRequestParameters;
        this.defaultListeners = defaultListeners;
        this.graphStateListeners = graphStateListeners;
        this.requiredParameters = ParamDefaults.EMPTY;
        this.metadataTransform = metadataTransform;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SessionConfig)) {
                return false;
            }
            SessionConfig sessionConfig = (SessionConfig) obj;
            // cameraId, input and postviewStream are compared null-tolerantly through
            // Intrinsics.areEqual. The other reference fields are called with equals directly, so
            // they must be non-null.
            if (!Intrinsics.areEqual(this.cameraId, sessionConfig.cameraId) || !this.streams.equals(sessionConfig.streams) || !this.exclusiveStreamGroups.equals(sessionConfig.exclusiveStreamGroups) || !Intrinsics.areEqual(this.input, sessionConfig.input) || !Intrinsics.areEqual(this.postviewStream, sessionConfig.postviewStream) || this.sessionTemplate != sessionConfig.sessionTemplate || !this.sessionParameters.equals(sessionConfig.sessionParameters) || this.sessionMode != sessionConfig.sessionMode || !this.defaultParameters.equals(sessionConfig.defaultParameters) || !this.defaultListeners.equals(sessionConfig.defaultListeners) || !this.graphStateListeners.equals(sessionConfig.graphStateListeners) || !this.requiredParameters.equals(sessionConfig.requiredParameters) || !this.metadataTransform.equals(sessionConfig.metadataTransform) || !this.flags.equals(sessionConfig.flags)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in declaration order as h * 31 + fieldHash, and a null input or
        // postviewStream adds 0. cameraId.hashCode() is called directly, so hashing needs a
        // non-null cameraId even though equals tolerates null.
        int hashCode = (this.exclusiveStreamGroups.hashCode() + ((this.streams.hashCode() + (this.cameraId.hashCode() * 31)) * 31)) * 31;
        int postviewHash = 0;
        ArrayList arrayList = this.input;
        int hashCode2 = (hashCode + (arrayList == null ? 0 : arrayList.hashCode())) * 31;
        Source source = this.postviewStream;
        if (source != null) {
            postviewHash = source.hashCode();
        }
        // The constant 1 stands for the default template
        return (this.flags.hashCode() + ((this.metadataTransform.hashCode() + ((this.requiredParameters.hashCode() + ((this.graphStateListeners.hashCode() + ((this.defaultListeners.hashCode() + ((this.defaultParameters.hashCode() + ((Integer.hashCode(1) + ((Integer.hashCode(this.sessionMode) + ((this.sessionParameters.hashCode() + ((Integer.hashCode(this.sessionTemplate) + ((hashCode2 + postviewHash) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 29791)) * 31)) * 31;
    }

    @Override
    public final String toString() {
        // Ids, templates and mode go through their formatters. The default template is printed as
        // TemplateFormatter.format(1), and cameraBackendId, customCameraBackend and
        // sessionColorSpace are always printed as null.
        return "Config(camera=" + ListenerKey.format(this.cameraId) + ", streams=" + this.streams + ", exclusiveStreamGroups=" + this.exclusiveStreamGroups + ", input=" + this.input + ", postviewStream=" + this.postviewStream + ", sessionTemplate=" + TemplateFormatter.format(this.sessionTemplate) + ", sessionParameters=" + this.sessionParameters + ", sessionMode=" + MiscUtils.describeMode(this.sessionMode) + ", defaultTemplate=" + TemplateFormatter.format(1) + ", defaultParameters=" + this.defaultParameters + ", defaultListeners=" + this.defaultListeners + ", graphStateListeners=" + this.graphStateListeners + ", requiredParameters=" + this.requiredParameters + ", cameraBackendId=null, customCameraBackend=null, metadataTransform=" + this.metadataTransform + ", flags=" + this.flags + ", sessionColorSpace=null)";
    }
}
