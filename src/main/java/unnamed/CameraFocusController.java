/*
 * Reads the camera's metering capabilities on construction. On reset it fails any pending
 * focus-and-metering result and starts a new one against the attached camera. The constructor
 * fetches the maximum AF, AE and AWB region counts, treating an absent key as 0, and maps the
 * advertised AE and AF mode integers to their value types. attachCamera must run before reset;
 * with no camera, reset fails its new FrameResult with "Camera is not active." pendingCompleter
 * holds the one outstanding result, which the next reset fails before replacing it.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Rational;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Handles auto focus, auto exposure and auto white balance metering for the active camera.
 */
public final class CameraFocusController implements CameraControlPart, SetCallback {

    public final CameraDetails cameraProperties;
    public final MeteringControl meteringControl;

    public CameraDeviceConfig camera;
    public FrameResult pendingCompleter;

    public CameraFocusController(CameraDetails cameraProperties, AssistantContracts dispatchers,
                                 MeteringControl meteringControl, CameraSession controlUpdateCallback, ZoomController zoomControl)
    {
        this.cameraProperties = cameraProperties;
        this.meteringControl = meteringControl;
        CameraSpec metadata = cameraProperties.metadata;
        // Default used when the metadata lacks a region-count key, so each count is 0 rather than
        // null.
        Object noRegions = 0;
        MetadataMap metadataMap = (MetadataMap) metadata;
        Object afRegions = metadataMap.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        Integer maxAfRegions = (Integer) (afRegions == null ? noRegions : afRegions);
        Object aeRegions = metadataMap.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        Integer maxAeRegions = (Integer) (aeRegions == null ? noRegions : aeRegions);
        Object awbRegions = metadataMap.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        Integer maxAwbRegions = (Integer) (awbRegions != null ? awbRegions : noRegions);
        CameraSpecs.lensFacing(metadata);

        // Each AE mode integer is mapped through Lists.toAeMode; a null array from the metadata
        // skips the mapping.
        int[] aeModes = (int[]) ((MetadataMap) metadata).get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        if (aeModes != null) {
            ArrayList aeModeList = new ArrayList(aeModes.length);
            for (int i : aeModes) {
                List allAeModes = AeModeValues.ALL;
                aeModeList.add(Lists.toAeMode(i));
            }
        }
        int[] afModes = (int[]) ((MetadataMap) this.cameraProperties.metadata).get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if(afModes != null){
            ArrayList arrayList = new ArrayList(afModes.length);

            for (int i : afModes) {
                Object ac = null;

                // Linear search of AfModeValues.ALL for the entry whose value equals the integer;
                // an integer with no match adds null to the list.
                for (Object aEnum : AfModeValues.ALL){
                    AfModeValues af = (AfModeValues) aEnum;
                    if(af.value == i) {
                        ac = aEnum;
                        break;
                    }
                }

                arrayList.add((AfModeValues) ac);
            }
        }
    }

    @Override
    public final void onSetChanged(Set useCases) {
        // Every element must be a CameraRequest or the cast throws. Only CameraUseCase members
        // with a known resolution are examined, and each yields a width-to-height Rational such as
        // 1920/1080.
        for (CameraRequest request : (Set<CameraRequest>) useCases) {
            if (request instanceof CameraUseCase) {
                Size resolution = ((CameraUseCase)request).resolution();
                if (resolution != null) {
                    new Rational(resolution.getWidth(), resolution.getHeight());
                }
            }
        }
    }

    @Override
    public final void attachCamera(CameraDeviceConfig cameraDeviceConfig) {
        this.camera = cameraDeviceConfig;
    }

    @Override
    public final void reset() {
        // Created before the camera check so both outcomes complete a result: it is either failed
        // at once or bound to the session.
        FrameResult result = new FrameResult();
        CameraDeviceConfig cameraDeviceConfig = this.camera;
        if (cameraDeviceConfig != null) {
            FrameResult future = this.pendingCompleter;
            // A reset that arrives while an earlier one is pending fails the earlier result first,
            // so the holder of the old result sees a cancellation.
            if (future != null) {
                Closeables.fail(future, "Cancelled by another cancelFocusAndMetering()");
            }
            this.pendingCompleter = result;
            MeteringControl control = this.meteringControl;
            synchronized (control.lock) {
            }
            // The metering control is refreshed before the new result is bound to the camera
            // session.
            control.refresh();
            SignalFactory.bindResult(cameraDeviceConfig.session(), result);
            return;
        }

        Closeables.fail(result, "Camera is not active.");
    }
}
