/*
 * Maps long stream-use-case numbers to the StreamUseCase values each allows, uses these tables to
 * validate combinations, and sets the number on a Config. Both tables are filled only on API 33
 * (TIRAMISU) and later. On older releases they stay empty, and isSupportedCombination returns
 * false. applyStreamUseCase builds a modified copy only when the option would actually change.
 */
package unnamed;

import android.os.Build;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public abstract class StreamUseCaseHelper {
    /**
     * Option "camera2.streamSpec.streamUseCase" with Long values, read and written by
     * applyStreamUseCase.
     */
    public static final Option streamUseCaseKey;
    /**
     * For single use cases, numbers 1 and 4 accept preview, metering and image analysis, 2 accepts
     * image capture, and 3 accepts video capture.
     */
    public static final ValueMap supportedStreamUseCases;
    /**
     * For STREAM_SHARING, 4 lists preview, image capture and video capture, and 3 lists preview
     * and video capture.
     */
    public static final ValueMap streamSharingUseCases;

    static {
        streamUseCaseKey = new Option("camera2.streamSpec.streamUseCase", Long.TYPE, null);

        ValueMap singleUseCases = MapFactory.createMapBuilder();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            singleUseCases.put(4L, CameraUtils.setOf(new StreamUseCase[]{StreamUseCase.PREVIEW, StreamUseCase.METERING_REPEATING, StreamUseCase.IMAGE_ANALYSIS}));
            singleUseCases.put(1L, CameraUtils.setOf(new StreamUseCase[]{StreamUseCase.PREVIEW, StreamUseCase.METERING_REPEATING, StreamUseCase.IMAGE_ANALYSIS}));
            singleUseCases.put(2L, MiscUtils.singletonSet(StreamUseCase.IMAGE_CAPTURE));
            singleUseCases.put(3L, MiscUtils.singletonSet(StreamUseCase.VIDEO_CAPTURE));
        }

        supportedStreamUseCases = singleUseCases.build();
        ValueMap multiUseCases = MapFactory.createMapBuilder();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            multiUseCases.put(4L, CameraUtils.setOf(new StreamUseCase[]{StreamUseCase.PREVIEW, StreamUseCase.IMAGE_CAPTURE, StreamUseCase.VIDEO_CAPTURE}));
            multiUseCases.put(3L, CameraUtils.setOf(new StreamUseCase[]{StreamUseCase.PREVIEW, StreamUseCase.VIDEO_CAPTURE}));
        }

        streamSharingUseCases = multiUseCases.build();
    }

    public static ConfigChange applyStreamUseCase(Config config, Long streamUseCaseValue) {
        Option key = streamUseCaseKey;

        if (config.containsOption(key)) {
            Object currentValue = config.retrieveOption(key);
            if (Checks.areEqual(currentValue, streamUseCaseValue)) {
                // Null signals that the config already holds this value and needs no change.
                return null;
            }
        }
        MutableConfig mutableConfig = MutableConfig.copyOf(config);

        mutableConfig.insertOption(streamUseCaseKey, streamUseCaseValue);
        return new ConfigChange(4, mutableConfig);
    }

    public static boolean isSupportedCombination(StreamUseCase streamUseCase, long streamUseCaseValue, List streamUseCases) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (streamUseCase == StreamUseCase.STREAM_SHARING) {
                ValueMap sharingMap = streamSharingUseCases;
                if (!sharingMap.containsKey(streamUseCaseValue)) {
                    return false;
                }
                Object supportedSet = sharingMap.get(streamUseCaseValue);
                Objects.requireNonNull(supportedSet);
                Set supportedUseCases = (Set) supportedSet;

                // Sizes must match and every listed use case must be in the set. Example: number 3
                // with [PREVIEW, VIDEO_CAPTURE] passes, while [PREVIEW] fails on size.
                if (streamUseCases.size() != supportedUseCases.size()) {
                    return false;
                }

                for (Object caseObj : streamUseCases) {
                    if (!supportedUseCases.contains((StreamUseCase) caseObj)) {
                        return false;
                    }
                }
                return true;
            }
            // Any other use case needs only membership: number 2 with IMAGE_CAPTURE gives true,
            // and with PREVIEW gives false.
            ValueMap singleMap = supportedStreamUseCases;
            if (!singleMap.containsKey(streamUseCaseValue)) {
                return false;
            }
            Object supportedSet = singleMap.get(streamUseCaseValue);
            Objects.requireNonNull(supportedSet);
            Set supportedUseCases = (Set) supportedSet;

            if (supportedUseCases.contains(streamUseCase)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean isPreviewStreamUseCase(Config config, StreamUseCase useCase) {
        Object ignoreFlashObj = config.retrieveOptionOrDefault(CameraCapabilities.IGNORE_FLASH, false);
        Objects.requireNonNull(ignoreFlashObj);
        boolean ignoreFlash = (Boolean) ignoreFlashObj;

        // The result is true only when all three conditions hold. IGNORE_FLASH must be false,
        // which is also its value when absent. AE_MODE must be present and equal 2. The use case
        // must be the first StreamUseCase constant by ordinal.
        if (!ignoreFlash && config.containsOption(CaptureOptions.AE_MODE)) {
            Object aeModeObj = config.retrieveOption(CaptureOptions.AE_MODE);
            Objects.requireNonNull(aeModeObj);
            Object isFlashEnabledObj = aeModeObj;
            int isFlashEnabled = ((Number) isFlashEnabledObj).intValue();

            // Every other ordinal, and ordinal 0 with any other AE mode, falls through to false.
            switch (useCase.ordinal()) {
                case 0:
                    if (isFlashEnabled == 2) {
                        return true;
                    }
            }
        }
        return false;
    }
}
