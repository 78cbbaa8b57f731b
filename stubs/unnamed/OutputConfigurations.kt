// Stand-in for camera-pipe's OutputConfigurationWrapper.create (inlined, renamed); Kotlin because callers use named
// and default arguments.
package unnamed

import android.hardware.camera2.params.OutputConfiguration
import android.os.Build
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder

object OutputConfigurations {
    @JvmStatic
    fun create(
        surface: Surface?,
        outputType: Int? = null,
        mirrorMode: Int? = null,
        timestampBase: Int? = null,
        dynamicRangeProfile: Long? = null,
        sensorPixelModes: List<Int> = emptyList(),
        size: Size,
        surfaceSharing: Boolean = false,
        surfaceGroupId: Int = -1,
        physicalCameraId: String? = null,
    ): SessionOutput? {
        // A surface-less (deferred) output needs API 26 and a known output type.
        val configuration = if (surface != null) {
            OutputConfiguration(surfaceGroupId, surface)
        } else {
            if (outputType == null) return null
            val klass: Class<*> = if (outputType == 1) SurfaceHolder::class.java else android.graphics.SurfaceTexture::class.java
            OutputConfiguration(size, klass)
        }
        if (surfaceSharing) {
            configuration.enableSurfaceSharing()
        }
        if (physicalCameraId != null && Build.VERSION.SDK_INT >= 28) {
            configuration.setPhysicalCameraId(physicalCameraId)
        }
        if (mirrorMode != null && Build.VERSION.SDK_INT >= 33) {
            configuration.mirrorMode = mirrorMode
        }
        if (timestampBase != null && Build.VERSION.SDK_INT >= 33) {
            configuration.timestampBase = timestampBase
        }
        if (dynamicRangeProfile != null && Build.VERSION.SDK_INT >= 33) {
            configuration.dynamicRangeProfile = dynamicRangeProfile
        }
        if (sensorPixelModes.isNotEmpty() && Build.VERSION.SDK_INT >= 31) {
            for (mode in sensorPixelModes) {
                configuration.addSensorPixelModeUsed(mode)
            }
        }
        return SessionOutput(configuration)
    }
}
