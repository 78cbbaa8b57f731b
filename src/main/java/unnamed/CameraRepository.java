/*
 * Keeps a map from camera id to CameraInternal objects made by a CameraFactory, and keeps that map
 * in step with a list of ids. init stores the factory and fills the map from the factory's own
 * ids. updateCameraIds creates objects for ids it has not seen outside the lock, then under the
 * lock rebuilds the map in the list's order and releases the objects whose ids dropped out.
 * getCamera and getCameras read the map under the same lock. If the list holds any id not yet in
 * the map, init must have run first so that mCameraFactory is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraRepository implements CameraRepositoryInterface {
    public final HashSet mCameraIds = new HashSet();
    public ListenableFuture mCameraManager;
    public ValueCompleter mCameraStore;
    public CameraFactory mCameraFactory;
    /**
     * Guards mCameras; every read and write of the map in this class happens inside synchronized
     * blocks on this object.
     */
    public final Object mLock = new Object();
    /**
     * Insertion order is kept, and updateCameraIds sets it to the order of the id list it is
     * given.
     */
    public final LinkedHashMap mCameras = new LinkedHashMap();

    @Override
    public final void updateCameraIds(List list) throws CameraInternalException {
        // Cameras created during this call, keyed by id; they are put into mCameras only on
        // success and released on failure.
        HashMap hashMap = new HashMap();
        HashSet hashSet = new HashSet();
        synchronized (this.mLock) {
            // Takes the ids in the list that have no camera yet, with duplicates collapsed; the
            // factory calls below then run after the lock is dropped, so readers are not held up
            // while cameras are created.
            HashSet hashSet2 = new HashSet(list);
            hashSet2.removeAll(this.mCameras.keySet());
            hashSet.addAll(hashSet2);
        }
        try {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                String cameraId = (String) it.next();
                hashMap.put(cameraId, this.mCameraFactory.create(cameraId));
            }
            synchronized (this.mLock) {
                // Ids that are mapped but absent from the list; their cameras are gathered to be
                // released after the swap. For example, with map {A, B} and list [B, C], C is
                // created, A is released and the map becomes {B, C}.
                HashSet hashSet3 = new HashSet(this.mCameras.keySet());
                hashSet3.removeAll(list);
                ArrayList arrayList = new ArrayList();
                Iterator it2 = hashSet3.iterator();
                while (it2.hasNext()) {
                    arrayList.add((CameraInternal) this.mCameras.get(it2.next()));
                }
                // Known cameras are kept, new ones come from the freshly created set
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // If the list names an id twice, the LinkedHashMap keeps it once, at its first
                // position.
                for (Object item : list) {
                    String cameraId = (String) item;
                    LinkedHashMap linkedHashMap2 = this.mCameras;
                    if (linkedHashMap2.containsKey(cameraId)) {
                        linkedHashMap.put(cameraId, (CameraInternal) linkedHashMap2.get(cameraId));
                    } else {
                        linkedHashMap.put(cameraId, (CameraInternal) hashMap.get(cameraId));
                    }
                }
                // Clearing and refilling inside the lock means readers see either the old map or
                // the new one, never a mix.
                this.mCameras.clear();
                this.mCameras.putAll(linkedHashMap);
                // Dropped cameras are released only after they have left the map, and null entries
                // are skipped.
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    CameraInternal cameraInternal = (CameraInternal) it3.next();
                    if (cameraInternal != null) {
                        cameraInternal.release();
                    }
                }
            }
        } catch (CameraAccessFailure e) {
            // Cameras created before the failure are released, as none of them was stored.
            for (Object created : hashMap.values()) {
                ((CameraInternal) created).release();
            }
            throw new CameraInternalException("Failed to create CameraInternal", e);
        }
    }

    /**
     * An unknown id throws IllegalArgumentException instead of returning null.
     */
    public final CameraInternal getCamera(String cameraId) {
        CameraInternal cameraInternal;
        synchronized (this.mLock) {
            cameraInternal = (CameraInternal) this.mCameras.get(cameraId);
            if (cameraInternal == null) {
                throw new IllegalArgumentException("Invalid camera: " + cameraId);
            }
        }
        return cameraInternal;
    }

    /**
     * Returns a copy in map order, so later updates do not change a set the caller already holds.
     */
    public final LinkedHashSet getCameras() {
        LinkedHashSet linkedHashSet;
        synchronized (this.mLock) {
            linkedHashSet = new LinkedHashSet(this.mCameras.values());
        }
        return linkedHashSet;
    }

    /**
     * The factory is stored before the lock is taken, so updateCameraIds can use it afterwards. If
     * create fails, the CameraAccessFailure is wrapped in CameraSetupException, and cameras put
     * before the failure stay in the map.
     */
    public final void init(CameraFactory cameraFactory) throws CameraSetupException {
        this.mCameraFactory = cameraFactory;
        synchronized (this.mLock) {
            try {
                Iterator it = cameraFactory.getCameraIds().iterator();
                while (it.hasNext()) {
                    String cameraId = (String) it.next();
                    CameraInternal cameraInternal = (CameraInternal) this.mCameras.put(cameraId, cameraFactory.create(cameraId));
                    // When an id already had a camera, the replaced one is detached rather than
                    // released.
                    if (cameraInternal != null) {
                        cameraInternal.detach();
                    }
                }
            } catch (CameraAccessFailure e) {
                throw new CameraSetupException(e);
            }
        }
    }
}
