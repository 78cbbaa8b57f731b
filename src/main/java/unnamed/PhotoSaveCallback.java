/*
 * Callback with two unrelated roles, chosen by how it is constructed. As a FlashExifSource, owner
 * is another FlashExifSource, service is a TagBundle and timestamp is a fallback value. As a save
 * callback, owner is the AssistantScreen or PhotoTranslationPanel, service is the target File, and
 * timestamp is the job or request id captured when the photo was taken. Each save result first
 * releases the file, then touches the UI only if that id is still current, so a stale result
 * leaves newer state alone.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Has two roles selected by kind. As a FlashExifSource it forwards to owner with fallbacks.
 * onSaveResult cleans up a failed save for a AssistantScreen (kind 0) or a PhotoTranslationPanel (any
 * other kind).
 */
public final class PhotoSaveCallback implements FlashExifSource, ImageCaptureUseCase.OnSaved {
    /**
     * A kind of 0 means the owner is an AssistantScreen; any other value means a
     * PhotoTranslationPanel, and PanelClickListener passes 1.
     */
    public final int kind;
    public final Object owner;
    /**
     * Read as a TagBundle by getTagBundle, and as the saved File by onSaveResult.
     */
    public final Object service;
    /**
     * In the capture role this is compared with the owner's current job or request id; in the
     * FlashExifSource role, -1 marks it as unknown.
     */
    public final long timestamp;

    public PhotoSaveCallback(Object owner, Object service, long timestamp, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.service = service;
        this.timestamp = timestamp;
    }

    /**
     * Each getter forwards to owner when owner is set, and otherwise returns a fixed default.
     */
    @Override // unnamed.FlashExifSource
    public final AfState getAfState() {
        FlashExifSource flashExifSource = (FlashExifSource) this.owner;
        return flashExifSource != null ? flashExifSource.getAfState() : AfState.UNKNOWN;
    }

    @Override // unnamed.FlashExifSource
    public final FlashState getFlashMode() {
        FlashExifSource flashExifSource = (FlashExifSource) this.owner;
        return flashExifSource != null ? flashExifSource.getFlashMode() : FlashState.UNKNOWN;
    }

    @Override // unnamed.FlashExifSource
    public final int getFlashState() {
        FlashExifSource flashExifSource = (FlashExifSource) this.owner;
        if (flashExifSource != null) {
            return flashExifSource.getFlashState();
        }
        return 1;
    }

    @Override // unnamed.FlashExifSource
    public final TagBundle getTagBundle() {
        // Returns service as it is, with no fallback, so a null service gives null.
        return (TagBundle) this.service;
    }

    @Override // unnamed.FlashExifSource
    public final AeState getAeState() {
        FlashExifSource flashExifSource = (FlashExifSource) this.owner;
        return flashExifSource != null ? flashExifSource.getAeState() : AeState.UNKNOWN;
    }

    @Override // unnamed.FlashExifSource
    public final long getTimestamp() {
        FlashExifSource flashExifSource = (FlashExifSource) this.owner;
        if (flashExifSource != null) {
            return flashExifSource.getTimestamp();
        }
        long value = this.timestamp;
        // -1 means no timestamp is known, which is reported through throwIllegalState.
        if (value != -1) {
            return value;
        }
        Preconditions.throwIllegalState("No timestamp is available.");
        return 0L;
    }

    /**
     * A saved photo goes on like a picked image when its request is still current with the camera
     * open: on the assistant screen (kind 0) or on a visible photo panel in camera mode. The
     * temporary file is dropped either way.
     */
    @Override // unnamed.ImageCaptureUseCase.OnSaved
    public final void onImageSaved(File file, byte[] jpeg) {
        if (this.kind == 0) {
            AssistantScreen screen = (AssistantScreen) this.owner;
            // Here the file parameter, not service, is matched, and the reference is cleared only
            // if it still names that file.
            if (Checks.areEqual(screen.photoFile, file)) {
                screen.photoFile = null;
            }
            file.delete();
            if (screen.isCurrentJob(this.timestamp) && screen.cameraOpen) {
                // busy is cleared before submitRequest runs. submitRequest receives the saved
                // bytes through a supplier, plus a second callback that does nothing.
                screen.busy = false;
                screen.submitRequest(() -> jpeg, () -> kotlin.Unit.INSTANCE);
            }
            return;
        }
        PhotoTranslationPanel panel = (PhotoTranslationPanel) this.owner;
        if (Checks.areEqual(panel.tempFile, file)) {
            panel.tempFile = null;
        }
        file.delete();
        if (this.timestamp == panel.requestId && panel.rootLayout.getVisibility() == View.VISIBLE && panel.cameraMode) {
            // Decoding is deferred into the supplier: the bytes are wrapped for ImageDecoder and
            // turned into JPEG bytes by SemaruUtils.decodeToJpegBytes only when startTranslation
            // calls it.
            panel.startTranslation(() -> SemaruUtils.decodeToJpegBytes(ImageDecoder.createSource(ByteBuffer.wrap(jpeg))));
        }
    }

    /**
     * Handles a failed save. It releases the file this callback was made for and, if the capture
     * is still current, re-enables the capture button and shows the failure text. The error itself
     * is never read.
     */
    public final void onSaveResult(ImageSaveException error) {
        switch (this.kind) {
            case 0:
                AssistantScreen cameraScreen = (AssistantScreen) this.owner;
                File file = cameraScreen.photoFile;
                File file2 = (File) this.service;
                // The pending file reference is cleared only if it still points at this file, so a
                // newer capture's file is kept. This file is deleted either way.
                if (Checks.areEqual(file, file2)) {
                    cameraScreen.photoFile = null;
                }
                file2.delete();
                // The UI is restored only when this callback's timestamp is still the current job
                // and camera mode is on. A stale callback leaves newer state alone.
                if (cameraScreen.isCurrentJob(this.timestamp) && cameraScreen.cameraOpen) {
                    cameraScreen.busy = false;
                    View view = cameraScreen.captureButton;
                    if (view == null) {
                        // A null view was never set up; throwUninitialized reports it by name.
                        Checks.throwUninitialized("captureButton");
                        throw null;
                    }
                    view.setEnabled(true);
                    TextView textView = cameraScreen.statusText;
                    if (textView != null) {
                        textView.setText(com.misania.semaru.R.string.photo_capture_failed);
                        return;
                    } else {
                        Checks.throwUninitialized("statusText");
                        throw null;
                    }
                }
                return;
            default:
                PhotoTranslationPanel photoTranslationPanel = (PhotoTranslationPanel) this.owner;
                if (Checks.areEqual(photoTranslationPanel.tempFile, (File) this.service)) {
                    photoTranslationPanel.tempFile = null;
                }
                ((File) this.service).delete();
                // Here timestamp serves as the request id. Visibility 0 is View.VISIBLE, so a
                // hidden panel is left untouched.
                if (this.timestamp == photoTranslationPanel.requestId && photoTranslationPanel.rootLayout.getVisibility() == View.VISIBLE) {
                    // Unlike the assistant case, camera mode is checked only after the id and
                    // visibility. A current request on a panel that has left camera mode therefore
                    // gets only the file cleanup.
                    if (photoTranslationPanel.cameraMode) {
                        View view2 = photoTranslationPanel.captureButton;
                        if (view2 == null) {
                            Checks.throwUninitialized("captureButton");
                            throw null;
                        }
                        view2.setEnabled(true);
                        TextView textView2 = photoTranslationPanel.statusText;
                        if (textView2 != null) {
                            textView2.setText(photoTranslationPanel.activity.getString(com.misania.semaru.R.string.photo_capture_failed));
                            return;
                        } else {
                            Checks.throwUninitialized("statusText");
                            throw null;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
