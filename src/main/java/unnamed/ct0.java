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

public final class ct0 implements sq0 {
   public final HashMap R = new HashMap<>();
   public final HashMap S = new HashMap<>();
   public final HashMap T = new HashMap<>();
   public final sa X = new sa(this);
   public final xc V;
   public final xc W;
   public final xr0 U;
   public final HashSet Q;
   public final HashMap Z;
   public final HashSet Y;
   public final ue0 a0;
   public ue0 b0;

   /**
    * Every use case in the set gets a merged config, a FALSE entry in T and a bt0 in S. b0 exists
    * only when a secondary camera is given.
    */
   public ct0(xc parentCamera, xc secondaryCamera, HashSet useCases, xr0 configFactory, xl callback) {
      V = parentCamera;
      W = secondaryCamera;
      U = configFactory;
      Q = useCases;
      HashMap configs = new HashMap<>();
      for (tq0 useCase : (HashSet<tq0>) useCases) {
         configs.put(useCase, useCase.n(parentCamera.m(), null, useCase.g(true, configFactory)));
      }
      Z = configs;
      Y = new HashSet<>(Z.values());
      a0 = new ue0(parentCamera, Y);
      if (W != null) {
         b0 = new ue0(W, Y);
      }
      for (tq0 useCase : (HashSet<tq0>) useCases) {
         T.put(useCase, Boolean.FALSE);
         S.put(useCase, new bt0(parentCamera, this, callback));
      }
   }

   /**
    * A wn failure is passed to the session config's error listener if it has one; otherwise it is
    * dropped.
    */
   public static void u(cn0 edge, xn surface, bj0 sessionConfig) {
      edge.d();
      try {
         fq0.h();
         edge.a();
         bn0 settableSurface = edge.l;
         settableSurface.f(surface, new xm0(settableSurface, 0));
      } catch (wn e) {
         zi0 errorListener = sessionConfig.f;
         if (errorListener != null) {
            errorListener.a(sessionConfig);
         }
      }
   }

   public static xn v(tq0 useCase) {
      List surfaces;
      if (useCase instanceof a10) {
         surfaces = useCase.p.b();
      } else {
         surfaces = Collections.unmodifiableList(useCase.p.g.a);
      }
      // At most one surface is expected per use case.
      CameraUtils.checkArgument(null, surfaces.size() <= 1);
      if (surfaces.size() == 1) {
         return (xn) surfaces.get(0);
      }
      return null;
   }

   @Override
   public final void e(tq0 useCase) {
      fq0.h();
      cn0 edge = x(useCase);
      if (y(useCase)) {
         xn surface = v(useCase);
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
   public final void n(tq0 useCase) {
      fq0.h();
      if (!y(useCase)) {
         T.put(useCase, Boolean.TRUE);
         xn surface = v(useCase);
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
   public final void p(tq0 useCase) {
      fq0.h();
      if (!y(useCase)) {
         return;
      }
      T.put(useCase, Boolean.FALSE);
      cn0 edge = x(useCase);
      fq0.h();
      edge.a();
      edge.l.a();
   }

   /**
    * Only active use cases are touched: the surface is reconnected, or the edge is disconnected if
    * there is none.
    */
   @Override
   public final void r(tq0 useCase) {
      fq0.h();
      if (!y(useCase)) {
         return;
      }
      cn0 edge = x(useCase);
      xn surface = v(useCase);
      if (surface != null) {
         u(edge, surface, useCase.p);
         return;
      }
      fq0.h();
      edge.a();
      edge.l.a();
   }

   public final a6 t(tq0 useCase, ue0 merger, xc camera, cn0 edge, int targetRotation, boolean bestMatch) {
      int parentRotation = camera.a().j(targetRotation);
      boolean mirrored = hp0.f(edge.b);
      ur0 config = (ur0) Z.get(useCase);
      Objects.requireNonNull(config);
      la0 resolution = merger.b(config, edge.d, hp0.b(edge.b), bestMatch);
      Rect cropRect = resolution.a;
      Size size = resolution.b;
      int childTargetRotation = ((g10) useCase.i).z(0);
      int childRotation = camera.a().j(childTargetRotation);
      // Child rotation is relative to the parent stream, and hp0.j normalizes the sum. Mirroring
      // flips when the child and parent disagree.
      int rotation = hp0.j(edge.i + childRotation - parentRotation);
      boolean mirroring = useCase.m(camera) ^ mirrored;
      int streamType = useCase instanceof oa0 ? 1 : useCase instanceof a10 ? 4 : 2;
      int format = useCase instanceof a10 ? 256 : 34;
      Size rotatedSize = hp0.h(rotation, size);
      return new a6(UUID.randomUUID(), streamType, format, cropRect, rotatedSize, rotation, mirroring);
   }

   public final HashMap w(cn0 edge, boolean bestMatch) {
      HashMap sizes = new HashMap<>();
      for (tq0 useCase : (HashSet<tq0>) Q) {
         ur0 config = (ur0) Z.get(useCase);
         Objects.requireNonNull(config);
         Rect cropRect = edge.d;
         int rotationDegrees = hp0.b(edge.b);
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
   public final cn0 x(tq0 useCase) {
      cn0 edge = (cn0) R.get(useCase);
      Objects.requireNonNull(edge);
      return edge;
   }

   /**
    * Throws for a use case that was not in the constructor's set.
    */
   public final boolean y(tq0 useCase) {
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
         tq0 useCase = (tq0) entry.getKey();
         cn0 edge = (cn0) entry.getValue();
         useCase.A(edge.d);
         Matrix transform = edge.b;
         useCase.m = new Matrix(transform);
         i6 specBuilder = edge.g.b();
         Size size = (Size) sizes.get(useCase);
         if (size != null) {
            specBuilder.b = size;
         }
         useCase.D(specBuilder.a(), null);
         useCase.p();
      }
   }
}
