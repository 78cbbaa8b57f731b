/*
 * Serves several child use cases from one parent camera. Each child gets a merged config and a
 * virtual camera at construction. setChildrenEdges then hands each child a SurfaceEdge with crop,
 * transform and stream spec. The UseCaseStateChangeCallback methods connect or disconnect the
 * child's own surface on that edge as the child becomes active, updates, resets or becomes
 * inactive. childrenActive and childrenEdges are the shared state those callbacks read; both need
 * an entry for a use case before a callback for it arrives, or requireNonNull throws. All of this
 * runs on the main thread, as checkMainThread enforces.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class VirtualCameraAdapter implements UseCaseStateChangeCallback {
   /**
    * Edge per use case, filled only by setChildrenEdges; getChildEdge throws for a use case with
    * no entry.
    */
   public final HashMap childrenEdges = new HashMap<>();
   /**
    * One virtual camera per use case, created in the constructor and never replaced by this class.
    */
   public final HashMap childrenVirtualCameras = new HashMap<>();
   /**
    * Active flag per use case, starting FALSE. The callbacks flip it and skip their work when it
    * already has the wanted value.
    */
   public final HashMap childrenActive = new HashMap<>();
   public final ParentMetadataCallback parentMetadataCallback = new ParentMetadataCallback(this);
   public final ParentCamera parentCamera;
   public final ParentCamera secondaryParentCamera;
   /**
    * Read only in the constructor, to fetch each use case's default config.
    */
   public final StreamSharingConfigFactory useCaseConfigFactory;
   public final HashSet children;
   /**
    * Merged config per use case. createOutConfig and getChildrenSizes require an entry for every
    * use case they are given.
    */
   public final HashMap childrenConfigsMap;
   /**
    * The same configs as a set, shared by both resolution mergers.
    */
   public final HashSet childrenConfigs;
   public final ResolutionsMerger resolutionsMerger;
   /**
    * Null unless a secondary camera was given, and the only field that is not final.
    */
   public ResolutionsMerger secondaryResolutionsMerger;

   /**
    * Every use case in the set gets a merged config, a FALSE entry in childrenActive and a StreamSharingVirtualCamera in childrenVirtualCameras. secondaryResolutionsMerger exists
    * only when a secondary camera is given.
    */
   public VirtualCameraAdapter(ParentCamera parentCamera, ParentCamera secondaryCamera, HashSet useCases, StreamSharingConfigFactory configFactory, ChildCameraCallback callback) {
      this.parentCamera = parentCamera;
      secondaryParentCamera = secondaryCamera;
      useCaseConfigFactory = configFactory;
      children = useCases;
      HashMap configs = new HashMap<>();
      for (UseCase useCase : (HashSet<UseCase>) useCases) {
         // Configs are merged against the primary camera's info only; the secondary merger reuses
         // the same set.
         configs.put(useCase, useCase.mergeConfigs(parentCamera.getCameraInfo(), null, useCase.getDefaultConfig(true, configFactory)));
      }
      childrenConfigsMap = configs;
      childrenConfigs = new HashSet<>(childrenConfigsMap.values());
      resolutionsMerger = new ResolutionsMerger(parentCamera, childrenConfigs);
      if (secondaryParentCamera != null) {
         secondaryResolutionsMerger = new ResolutionsMerger(secondaryParentCamera, childrenConfigs);
      }
      for (UseCase useCase : (HashSet<UseCase>) useCases) {
         childrenActive.put(useCase, Boolean.FALSE);
         childrenVirtualCameras.put(useCase, new StreamSharingVirtualCamera(parentCamera, this, callback));
      }
   }

   /**
    * A SurfaceClosedException failure is passed to the session config's error listener if it has one; otherwise it is
    * dropped.
    */
   public static void forceSetProvider(SurfaceEdge edge, DeferrableSurface surface, UseCaseSessionConfig sessionConfig) {
      // Runs before the try, so anything it throws reaches the caller rather than the catch.
      edge.checkNotClosed();
      try {
         Threads.checkMainThread();
         edge.disconnect();
         SettableSurface settableSurface = edge.settableSurface;
         settableSurface.setProvider(surface, new SurfaceDisconnectTask(settableSurface, 0));
      } catch (SurfaceClosedException e) {
         SessionErrorListener errorListener = sessionConfig.errorListener;
         if (errorListener != null) {
            errorListener.onError(sessionConfig);
         }
      }
   }

   /**
    * ImageCapture reads all session surfaces, every other use case only those of the repeating
    * request. The list may hold zero or one surface; zero yields null, which callers treat as
    * nothing to connect.
    */
   public static DeferrableSurface getChildSurface(UseCase useCase) {
      List surfaces;
      if (useCase instanceof ImageCapture) {
         surfaces = useCase.sessionConfig.getSurfaces();
      } else {
         surfaces = Collections.unmodifiableList(useCase.sessionConfig.repeatingConfig.surfaces);
      }
      // At most one surface is expected per use case.
      CameraUtils.checkArgument(null, surfaces.size() <= 1);
      if (surfaces.size() == 1) {
         return (DeferrableSurface) surfaces.get(0);
      }
      return null;
   }

   /**
    * Reconnects an active use case's current surface, so a surface replaced in its session config
    * reaches the edge. The edge is fetched before the active check, so an update for a use case
    * without an edge throws even when it is inactive.
    */
   @Override
   public final void onUseCaseUpdated(UseCase useCase) {
      Threads.checkMainThread();
      SurfaceEdge edge = getChildEdge(useCase);
      if (isUseCaseActive(useCase)) {
         DeferrableSurface surface = getChildSurface(useCase);
         if (surface != null) {
            forceSetProvider(edge, surface, useCase.sessionConfig);
         }
      }
   }

   /**
    * Marks the use case active, then connects its surface if it has one. Has no effect if it is
    * already active.
    */
   @Override
   public final void onUseCaseActive(UseCase useCase) {
      Threads.checkMainThread();
      if (!isUseCaseActive(useCase)) {
         // The flag is set before connecting, so a use case without a surface still counts as
         // active, and a later update or reset can connect it.
         childrenActive.put(useCase, Boolean.TRUE);
         DeferrableSurface surface = getChildSurface(useCase);
         if (surface != null) {
            forceSetProvider(getChildEdge(useCase), surface, useCase.sessionConfig);
         }
      }
   }

   /**
    * Marks the use case inactive and disconnects its edge. Has no effect if it is already
    * inactive.
    */
   @Override
   public final void onUseCaseInactive(UseCase useCase) {
      Threads.checkMainThread();
      if (!isUseCaseActive(useCase)) {
         return;
      }
      childrenActive.put(useCase, Boolean.FALSE);
      SurfaceEdge edge = getChildEdge(useCase);
      Threads.checkMainThread();
      // Both the edge and its settable surface are disconnected, undoing what forceSetProvider
      // connected.
      edge.disconnect();
      edge.settableSurface.disconnect();
   }

   /**
    * Only active use cases are touched: the surface is reconnected, or the edge is disconnected if
    * there is none.
    */
   @Override
   public final void onUseCaseReset(UseCase useCase) {
      Threads.checkMainThread();
      if (!isUseCaseActive(useCase)) {
         return;
      }
      SurfaceEdge edge = getChildEdge(useCase);
      DeferrableSurface surface = getChildSurface(useCase);
      if (surface != null) {
         forceSetProvider(edge, surface, useCase.sessionConfig);
         return;
      }
      Threads.checkMainThread();
      edge.disconnect();
      edge.settableSurface.disconnect();
   }

   /**
    * Describes one child stream cut from the parent edge. The merger picks the crop and size, the
    * rotation and mirroring are worked out relative to the parent, and rotateSize applies that
    * rotation to the chosen size.
    */
   public final OutConfig createOutConfig(UseCase useCase, ResolutionsMerger merger, ParentCamera camera, SurfaceEdge edge, int targetRotation, boolean bestMatch) {
      int parentRotation = camera.getCameraInfoInternal().getSensorRotationDegrees(targetRotation);
      boolean mirrored = TransformUtils.isMirrored(edge.sensorToBufferTransform);
      MergedUseCaseConfig config = (MergedUseCaseConfig) childrenConfigsMap.get(useCase);
      Objects.requireNonNull(config);
      ResolutionChoice resolution = merger.getPreferredChildSize(config, edge.cropRect, TransformUtils.getRotationDegrees(edge.sensorToBufferTransform), bestMatch);
      Rect cropRect = resolution.cropRect;
      Size size = resolution.childSize;
      int childTargetRotation = ((ImageOutputConfig) useCase.currentConfig).getTargetRotation(0);
      int childRotation = camera.getCameraInfoInternal().getSensorRotationDegrees(childTargetRotation);
      // Child rotation is relative to the parent stream, and TransformUtils.within360 normalizes the sum. Mirroring
      // flips when the child and parent disagree.
      int rotation = TransformUtils.within360(edge.rotationDegrees + childRotation - parentRotation);
      boolean mirroring = useCase.isMirroringRequired(camera) ^ mirrored;
      int streamType = useCase instanceof Preview ? 1 : useCase instanceof ImageCapture ? 4 : 2;
      int format = useCase instanceof ImageCapture ? ImageFormat.JPEG : ImageFormat.PRIVATE;
      Size rotatedSize = TransformUtils.rotateSize(rotation, size);
      // A fresh random UUID per call, so two calls for the same use case give configs with
      // different ids.
      return new OutConfig(UUID.randomUUID(), streamType, format, cropRect, rotatedSize, rotation, mirroring);
   }

   /**
    * Uses the primary resolutionsMerger for every child and keeps the choice's parentSize, not its
    * childSize. The result is keyed by use case, as setChildrenEdges expects for its sizes.
    */
   public final HashMap getChildrenSizes(SurfaceEdge edge, boolean bestMatch) {
      HashMap sizes = new HashMap<>();
      for (UseCase useCase : (HashSet<UseCase>) children) {
         MergedUseCaseConfig config = (MergedUseCaseConfig) childrenConfigsMap.get(useCase);
         Objects.requireNonNull(config);
         Rect cropRect = edge.cropRect;
         // Crop and rotation come from the one edge given, so every child is sized against the
         // same parent stream.
         int rotationDegrees = TransformUtils.getRotationDegrees(edge.sensorToBufferTransform);
         Size size = resolutionsMerger.getPreferredChildSize(config, cropRect, rotationDegrees, bestMatch).parentSize;
         sizes.put(useCase, size);
         Objects.toString(size);
         Objects.toString(useCase);
      }
      return sizes;
   }

   /**
    * Throws unless setChildrenEdges has registered an edge for this use case.
    */
   public final SurfaceEdge getChildEdge(UseCase useCase) {
      SurfaceEdge edge = (SurfaceEdge) childrenEdges.get(useCase);
      Objects.requireNonNull(edge);
      return edge;
   }

   /**
    * Throws for a use case that was not in the constructor's set.
    */
   public final boolean isUseCaseActive(UseCase useCase) {
      Boolean active = (Boolean) childrenActive.get(useCase);
      Objects.requireNonNull(active);
      return active;
   }

   /**
    * Replaces all edges at once. The transform is copied so later changes to the edge's matrix do
    * not reach the use case. A computed size overrides the spec size only when present.
    */
   public final void setChildrenEdges(HashMap edges, HashMap sizes) {
      HashMap childEdges = childrenEdges;
      // Clearing first drops edges of use cases missing from the new map, so later callbacks for
      // them throw in getChildEdge.
      childEdges.clear();
      childEdges.putAll(edges);
      for (Map.Entry entry : (Set<Map.Entry>) childEdges.entrySet()) {
         UseCase useCase = (UseCase) entry.getKey();
         SurfaceEdge edge = (SurfaceEdge) entry.getValue();
         // The crop rect and transform are set before the spec update, so the use case already
         // holds them when the new spec arrives.
         useCase.setViewPortCropRect(edge.cropRect);
         Matrix transform = edge.sensorToBufferTransform;
         useCase.sensorToBufferTransform = new Matrix(transform);
         StreamSpec specBuilder = edge.streamSpec.toBuilder();
         Size size = (Size) sizes.get(useCase);
         if (size != null) {
            specBuilder.resolution = size;
         }
         // Use cases are updated in HashMap iteration order, which is unspecified.
         useCase.updateSuggestedStreamSpec(specBuilder.build(), null);
         useCase.notifyState();
      }
   }
}
