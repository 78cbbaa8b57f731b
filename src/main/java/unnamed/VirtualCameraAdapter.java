package unnamed;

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
   public final HashMap R = new HashMap<>();
   public final HashMap S = new HashMap<>();
   public final HashMap T = new HashMap<>();
   public final ParentMetadataCallback X = new ParentMetadataCallback(this);
   public final ParentCamera V;
   public final ParentCamera W;
   public final StreamSharingConfigFactory U;
   public final HashSet Q;
   public final HashMap Z;
   public final HashSet Y;
   public final ResolutionsMerger a0;
   public ResolutionsMerger b0;

   /**
    * Every use case in the set gets a merged config, a FALSE entry in T and a StreamSharingVirtualCamera in S. b0 exists
    * only when a secondary camera is given.
    */
   public VirtualCameraAdapter(ParentCamera parentCamera, ParentCamera secondaryCamera, HashSet useCases, StreamSharingConfigFactory configFactory, ChildCameraCallback callback) {
      V = parentCamera;
      W = secondaryCamera;
      U = configFactory;
      Q = useCases;
      HashMap configs = new HashMap<>();
      for (UseCase useCase : (HashSet<UseCase>) useCases) {
         configs.put(useCase, useCase.n(parentCamera.m(), null, useCase.g(true, configFactory)));
      }
      Z = configs;
      Y = new HashSet<>(Z.values());
      a0 = new ResolutionsMerger(parentCamera, Y);
      if (W != null) {
         b0 = new ResolutionsMerger(W, Y);
      }
      for (UseCase useCase : (HashSet<UseCase>) useCases) {
         T.put(useCase, Boolean.FALSE);
         S.put(useCase, new StreamSharingVirtualCamera(parentCamera, this, callback));
      }
   }

   /**
    * A SurfaceClosedException failure is passed to the session config's error listener if it has one; otherwise it is
    * dropped.
    */
   public static void u(SurfaceEdge edge, DeferrableSurface surface, UseCaseSessionConfig sessionConfig) {
      edge.d();
      try {
         Threads.h();
         edge.a();
         SettableSurface settableSurface = edge.l;
         settableSurface.f(surface, new SurfaceDisconnectTask(settableSurface, 0));
      } catch (SurfaceClosedException e) {
         SessionErrorListener errorListener = sessionConfig.f;
         if (errorListener != null) {
            errorListener.a(sessionConfig);
         }
      }
   }

   public static DeferrableSurface v(UseCase useCase) {
      List surfaces;
      if (useCase instanceof ImageCapture) {
         surfaces = useCase.p.b();
      } else {
         surfaces = Collections.unmodifiableList(useCase.p.g.a);
      }
      // At most one surface is expected per use case.
      w3.h(null, surfaces.size() <= 1);
      if (surfaces.size() == 1) {
         return (DeferrableSurface) surfaces.get(0);
      }
      return null;
   }

   @Override
   public final void e(UseCase useCase) {
      Threads.h();
      SurfaceEdge edge = x(useCase);
      if (y(useCase)) {
         DeferrableSurface surface = v(useCase);
         if (surface != null) {
            u(edge, surface, useCase.p);
         }
      }
   }

   /**
    * Marks the use case active, then connects its surface if it has one. Has no effect if it is
    * already active.
    */
   @Override
   public final void n(UseCase useCase) {
      Threads.h();
      if (!y(useCase)) {
         T.put(useCase, Boolean.TRUE);
         DeferrableSurface surface = v(useCase);
         if (surface != null) {
            u(x(useCase), surface, useCase.p);
         }
      }
   }

   /**
    * Marks the use case inactive and disconnects its edge. Has no effect if it is already
    * inactive.
    */
   @Override
   public final void p(UseCase useCase) {
      Threads.h();
      if (!y(useCase)) {
         return;
      }
      T.put(useCase, Boolean.FALSE);
      SurfaceEdge edge = x(useCase);
      Threads.h();
      edge.a();
      edge.l.a();
   }

   /**
    * Only active use cases are touched: the surface is reconnected, or the edge is disconnected if
    * there is none.
    */
   @Override
   public final void r(UseCase useCase) {
      Threads.h();
      if (!y(useCase)) {
         return;
      }
      SurfaceEdge edge = x(useCase);
      DeferrableSurface surface = v(useCase);
      if (surface != null) {
         u(edge, surface, useCase.p);
         return;
      }
      Threads.h();
      edge.a();
      edge.l.a();
   }

   public final OutConfig t(UseCase useCase, ResolutionsMerger merger, ParentCamera camera, SurfaceEdge edge, int targetRotation, boolean bestMatch) {
      int parentRotation = camera.a().j(targetRotation);
      boolean mirrored = TransformUtils.f(edge.b);
      MergedUseCaseConfig config = (MergedUseCaseConfig) Z.get(useCase);
      Objects.requireNonNull(config);
      ResolutionChoice resolution = merger.b(config, edge.d, TransformUtils.b(edge.b), bestMatch);
      Rect cropRect = resolution.a;
      Size size = resolution.b;
      int childTargetRotation = ((ImageOutputConfig) useCase.i).z(0);
      int childRotation = camera.a().j(childTargetRotation);
      // Child rotation is relative to the parent stream, and TransformUtils.j normalizes the sum. Mirroring
      // flips when the child and parent disagree.
      int rotation = TransformUtils.j(edge.i + childRotation - parentRotation);
      boolean mirroring = useCase.m(camera) ^ mirrored;
      int streamType = useCase instanceof Preview ? 1 : useCase instanceof ImageCapture ? 4 : 2;
      int format = useCase instanceof ImageCapture ? 256 : 34;
      Size rotatedSize = TransformUtils.h(rotation, size);
      return new OutConfig(UUID.randomUUID(), streamType, format, cropRect, rotatedSize, rotation, mirroring);
   }

   public final HashMap w(SurfaceEdge edge, boolean bestMatch) {
      HashMap sizes = new HashMap<>();
      for (UseCase useCase : (HashSet<UseCase>) Q) {
         MergedUseCaseConfig config = (MergedUseCaseConfig) Z.get(useCase);
         Objects.requireNonNull(config);
         Rect cropRect = edge.d;
         int rotationDegrees = TransformUtils.b(edge.b);
         Size size = a0.b(config, cropRect, rotationDegrees, bestMatch).c;
         sizes.put(useCase, size);
         Objects.toString(size);
         Objects.toString(useCase);
      }
      return sizes;
   }

   /**
    * Throws unless z has registered an edge for this use case.
    */
   public final SurfaceEdge x(UseCase useCase) {
      SurfaceEdge edge = (SurfaceEdge) R.get(useCase);
      Objects.requireNonNull(edge);
      return edge;
   }

   /**
    * Throws for a use case that was not in the constructor's set.
    */
   public final boolean y(UseCase useCase) {
      Boolean active = (Boolean) T.get(useCase);
      Objects.requireNonNull(active);
      return active;
   }

   /**
    * Replaces all edges at once. The transform is copied so later changes to the edge's matrix do
    * not reach the use case. A computed size overrides the spec size only when present.
    */
   public final void z(HashMap edges, HashMap sizes) {
      HashMap childEdges = R;
      childEdges.clear();
      childEdges.putAll(edges);
      for (Map.Entry entry : (Set<Map.Entry>) childEdges.entrySet()) {
         UseCase useCase = (UseCase) entry.getKey();
         SurfaceEdge edge = (SurfaceEdge) entry.getValue();
         useCase.A(edge.d);
         Matrix transform = edge.b;
         useCase.m = new Matrix(transform);
         StreamSpec specBuilder = edge.g.b();
         Size size = (Size) sizes.get(useCase);
         if (size != null) {
            specBuilder.b = size;
         }
         useCase.D(specBuilder.a(), null);
         useCase.p();
      }
   }
}
