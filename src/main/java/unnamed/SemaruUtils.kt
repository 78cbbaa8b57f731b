/*
 * Gathers standalone helpers that other parts of the app call: assembling camera2 request options
 * and session outputs from a stream graph, converting camera images to JPEG (with EXIF) or Bitmap,
 * compressing photos under a fixed byte ceiling, turning document-analysis JSON into readable text
 * sections, making a support link request, checking APK signer digests, walking a lock-free
 * segment list, and building small ordered maps. The only shared state is the top-level constants.
 * decodeToJpegBytes feeds compressToLimit, which tries jpegQualities and then downscales.
 * buildDocumentSummary depends on appendSection, isRussianDuplicate, putEntries and mapCapacity to
 * render fields in a fixed label order.
 */
package unnamed

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.os.Build
import android.view.Surface
import androidx.camera.camera2.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.core.ImageProcessingUtil
import com.misania.semaru.MainActivity
import com.misania.semaru.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Sentinel that can sit in a segment's next field; findSegmentAndMoveForward returns it as soon as
 * it meets it instead of walking or appending further.
 */
@JvmField
val CLOSED = Marker(1, "CLOSED")

/**
 * compressToLimit tries these qualities from first to last, dropping 6 each step from 88 to 58,
 * and keeps the first encoding that fits.
 */
@JvmField
val jpegQualities = intArrayOf(88, 82, 76, 70, 64, 58)

@JvmField
val EMPTY_BYTES = ByteArray(0)

/**
 * An encoded JPEG is accepted when its size is at or below this many bytes.
 */
private const val SEMARU_MAX_IMAGE_BYTES = 3_500_000

/**
 * Only options whose token is a CaptureRequest.Key and whose retrieved value is non-null are
 * copied; others are skipped. Order follows listOptions, and a repeated key keeps its first
 * position but takes the later value.
 */
fun toRequestOptionMap(config: OptionConfig): LinkedHashMap<CaptureRequest.Key<*>, Any> {
    val options = LinkedHashMap<CaptureRequest.Key<*>, Any>()
    for (option in config.listOptions()) {
        val key = option.token as? CaptureRequest.Key<*> ?: continue
        val value = config.retrieveOption(option) ?: continue
        options[key] = value
    }
    return options
}

/** XORs every byte reachable through the cursor with the repeating key. */
fun xorWithKey(cursor: ByteCursor, key: ByteArray) {
    // keyOffset carries over between cursor segments, so the key keeps repeating across segment
    // boundaries instead of restarting at index 0 for each segment.
    var keyOffset = 0

    do {
        val buffer = cursor.data
        var index = cursor.start
        val limit = cursor.end

        if (buffer != null) {
            while (index < limit) {
                // With a 3-byte key, five bytes use key indices 0, 1, 2, 0, 1. An empty key makes
                // this modulo throw ArithmeticException at the first byte. A segment whose data is
                // null is skipped, but the key position is kept.
                val keyIndex = keyOffset % key.size

                val newByte = buffer[index].toInt() xor key[keyIndex].toInt()

                buffer[index] = newByte.toByte()
                index++
                keyOffset = keyIndex + 1
            }
        }

        // Fails with IllegalStateException "no more bytes" when cursor.offset equals the size of
        // cursor.buffer, before another seek is tried.
        check(cursor.offset != cursor.buffer!!.size) { "no more bytes" }

        // The next seek target is 0 when offset is -1, otherwise just past the current segment
        // (offset plus end minus start). The loop stops once seek returns -1.
        val offset = cursor.offset
    } while (cursor.seek(if (offset == -1L) 0L else offset + (cursor.end - cursor.start)) != -1)
}

@Throws(ImageEncodeException::class)
fun encodeYuvToJpeg(
    image: CameraImage,
    crop: Rect,
    quality: Int,
    outputRotationDegrees: Int,
): ByteArray {
    // Only YUV_420_888 is accepted, because the plane copying below assumes three planes: Y, U and
    // V.
    if (image.format != ImageFormat.YUV_420_888) {
        throw IllegalArgumentException(
            "Incorrect image format of the input image proxy: ${image.format}"
        )
    }
    val yPlane = image.planes[0]
    val uPlane = image.planes[1]
    val vPlane = image.planes[2]
    val yBuffer = yPlane.buffer
    val uBuffer = uPlane.buffer
    val vBuffer = vPlane.buffer
    // Rewinding all three buffers makes the reads below start at each plane's first byte, whatever
    // position earlier readers left behind.
    yBuffer.rewind()
    uBuffer.rewind()
    vBuffer.rewind()
    val ySize = yBuffer.remaining()
    var position = 0
    // The output holds the luma buffer's full size plus width*height/2 chroma bytes. For 640x480,
    // that is ySize plus 153,600 bytes.
    val nv21 = ByteArray(image.height * image.width / 2 + ySize)

    // Copy the luma rows, skipping any row padding
    for (row in 0 until image.height) {
        yBuffer.get(nv21, position, image.width)
        position += image.width
        // After width bytes are read, the position is one row start plus width. Subtracting width
        // gives back the row start, and adding rowStride jumps over the padding. With width 640
        // and stride 704, the next row starts 704 bytes later.
        val previousY = yBuffer.position() - image.width
        val nextY = yPlane.rowStride + previousY
        val maxY = ySize
        // Clamping to ySize (the buffer's limit after rewind) keeps the last row from seeking past
        // the limit, which ByteBuffer.position would reject.
        yBuffer.position(minOf(maxY, nextY))
    }

    val halfHeight = image.height / 2
    val halfWidth = image.width / 2
    val vPlaneRowStride = vPlane.rowStride
    val uPlaneRowStride = uPlane.rowStride
    val vPixelStride = vPlane.pixelStride
    val uPixelStride = uPlane.pixelStride
    // Each chroma row is read into a buffer one stride wide. The read length is cut to what
    // remains, because the final row may be shorter than a full stride.
    val vArray = ByteArray(vPlaneRowStride)
    val uArray = ByteArray(uPlaneRowStride)
    // Interleave chroma as V, U pairs (NV21)
    for (row in 0 until halfHeight) {
        vBuffer.get(vArray, 0, minOf(vPlaneRowStride, vBuffer.remaining()))
        uBuffer.get(uArray, 0, minOf(uPlaneRowStride, uBuffer.remaining()))
        var vIndex = 0
        var uIndex = 0
        // Pixel stride chooses the sample spacing. With stride 2, indices 0, 2, 4 are used; with
        // stride 1, the samples are contiguous. Each output pair is written V first, then U.
        for (col in 0 until halfWidth) {
            nv21[position++] = vArray[vIndex]
            nv21[position++] = uArray[uIndex]
            vIndex += vPixelStride
            uIndex += uPixelStride
        }
    }
    // Null strides tell YuvImage the NV21 array is tightly packed, which the copy loops above
    // guarantee.
    val yuvImage = YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
    val out = ByteArrayOutputStream()

    // Base tags are written first. The image info may then add its own data, the requested
    // rotation replaces the starting orientation of 1, and pixel width and height are written
    // last.
    val exif = ExifDataBuilder()
    val attributes = exif.attributes
    exif.setAttribute("Orientation", "1", attributes)
    exif.setAttribute("XResolution", "72/1", attributes)
    exif.setAttribute("YResolution", "72/1", attributes)
    exif.setAttribute("ResolutionUnit", "2", attributes)
    exif.setAttribute("YCbCrPositioning", "1", attributes)
    exif.setAttribute("Make", Build.MANUFACTURER, attributes)
    exif.setAttribute("Model", Build.MODEL, attributes)
    image.imageInfo?.populateExifData(exif)
    exif.setOrientationDegrees(outputRotationDegrees)
    exif.setAttribute("ImageWidth", image.width.toString(), attributes)
    exif.setAttribute("ImageLength", image.height.toString(), attributes)

    // The directory list is what ExifData is built from. Entries 1 and 2 are tested below and get
    // defaults only when they already hold tags.
    val directories = Collections.list(ExifDirectoryEnumeration(exif))
    // Fill in defaults for the EXIF sub-directory when it is present
    if (!(directories[1] as Map<*, *>).isEmpty()) {
        exif.setAttributeIfMissing("ExposureProgram", "0", directories)
        exif.setAttributeIfMissing("ExifVersion", "0230", directories)
        exif.setAttributeIfMissing("ComponentsConfiguration", ExifData.DEFAULT_COMPONENTS_CONFIGURATION, directories)
        exif.setAttributeIfMissing("MeteringMode", "0", directories)
        exif.setAttributeIfMissing("LightSource", "0", directories)
        exif.setAttributeIfMissing("FlashpixVersion", "0100", directories)
        exif.setAttributeIfMissing("FocalPlaneResolutionUnit", "2", directories)
        exif.setAttributeIfMissing("FileSource", "3", directories)
        exif.setAttributeIfMissing("SceneType", "1", directories)
        exif.setAttributeIfMissing("CustomRendered", "0", directories)
        exif.setAttributeIfMissing("SceneCaptureType", "0", directories)
        exif.setAttributeIfMissing("Contrast", "0", directories)
        exif.setAttributeIfMissing("Saturation", "0", directories)
        exif.setAttributeIfMissing("Sharpness", "0", directories)
    }
    // Fill in defaults for the GPS sub-directory when it is present
    if (!(directories[2] as Map<*, *>).isEmpty()) {
        exif.setAttributeIfMissing("GPSVersionID", "2300", directories)
        exif.setAttributeIfMissing("GPSSpeedRef", "K", directories)
        exif.setAttributeIfMissing("GPSTrackRef", "T", directories)
        exif.setAttributeIfMissing("GPSImgDirectionRef", "T", directories)
        exif.setAttributeIfMissing("GPSDestBearingRef", "T", directories)
        exif.setAttributeIfMissing("GPSDestDistanceRef", "K", directories)
    }
    val exifData = ExifData(directories)
    // Only the crop rectangle is encoded, and the JPEG bytes pass through ExifJpegStream so the
    // EXIF data goes into the output. A false return becomes ImageEncodeException.
    if (!yuvImage.compressToJpeg(crop, quality, ExifJpegStream(out, exifData))) {
        throw ImageEncodeException("YuvImage failed to encode jpeg.")
    }
    return out.toByteArray()
}

/**
 * YUV is converted by ImageProcessingUtil, JPEG and JPEG_R are decoded from the first plane, and
 * RGBA is copied straight into an ARGB_8888 bitmap. Any other format throws
 * IllegalArgumentException.
 */
fun toBitmap(image: CameraImage): Bitmap {
    if (image.format == ImageFormat.YUV_420_888) {
        return ImageProcessingUtil.convertYUVToBitmap(image)
    } else if (image.format == ImageFormat.JPEG || image.format == ImageFormat.JPEG_R) {
        if (!isJpegFormat(image.format)) {
            throw IllegalArgumentException(
                "Incorrect image format of the input image proxy: ${image.format}"
            )
        }
        val buffer = image.planes[0].buffer
        val jpegImageData = ByteArray(buffer.capacity())
        // The buffer is rewound before copying so the whole encoded stream from position zero is
        // read.
        buffer.rewind()
        buffer.get(jpegImageData)
        // decodeByteArray returns null on undecodable data, which is turned into
        // UnsupportedOperationException.
        return BitmapFactory.decodeByteArray(jpegImageData, 0, jpegImageData.size, null)
            ?: throw UnsupportedOperationException("Decode jpeg byte array failed")
    } else if (image.format == PixelFormat.RGBA_8888) {
        val rgbaBitmap = Bitmap.createBitmap(
            image.width, image.height, Bitmap.Config.ARGB_8888
        )
        image.planes[0].buffer.rewind()
        // The row stride is passed so padding at the end of each source row is skipped while
        // filling the bitmap.
        ImageProcessingUtil.copyByteBufferToBitmap(
            rgbaBitmap,
            image.planes[0].buffer,
            image.planes[0].rowStride
        )
        return rgbaBitmap
    } else {
        throw IllegalArgumentException(
            "Incorrect image format of the input image proxy: ${image.format}, " +
                    "only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported"
        )
    }
}

/**
 * True only for JPEG and JPEG_R.
 */
fun isJpegFormat(format: Int): Boolean {
    return if (format == ImageFormat.JPEG) {
        true
    } else format == ImageFormat.JPEG_R
}

/** Encodes as JPEG, lowering quality and then downscaling until the result fits the upload limit. */
@Throws(IOException::class)
fun compressToLimit(source: Bitmap): ByteArray {
    // ownsCurrent records whether current is a scaled copy made here. Only such copies are
    // recycled; the caller's source bitmap is left alone.
    var current = source
    var ownsCurrent = false
    try {
        var attempt = 0
        while (attempt < 6) {
            // Every quality is tried at the current size before any downscale. The first fitting
            // result is checked by JpegValidator.validate before being returned.
            for (quality in jpegQualities) {
                val output = ByteArrayOutputStream()
                if (!current.compress(Bitmap.CompressFormat.JPEG, quality, output)) {
                    throw IOException("JPEG encoding failed.")
                }
                val encoded = output.toByteArray()
                if (encoded.size <= SEMARU_MAX_IMAGE_BYTES) {
                    JpegValidator.validate(encoded)
                    return encoded
                }
            }
            // Once the longest edge is 800 or less, no smaller size is tried and the call fails.
            val longestEdge = max(current.width, current.height)
            if (longestEdge <= 800) {
                throw IOException("JPEG remains too large.")
            }
            // Each downscale shrinks by 20% but not below an 800-pixel longest edge. For
            // 4000x3000, the scale is 3200/4000 = 0.8, giving 3200x2400. For a 900-pixel edge, 720
            // is raised to 800 and the scale is 800/900.
            val scale = max(800, (0.8 * longestEdge).roundToInt()).toDouble() / longestEdge
            val resized = Bitmap.createScaledBitmap(
                current,
                max(1, (current.width * scale).roundToInt()),
                max(1, (current.height * scale).roundToInt()),
                true,
            )
            // Only the intermediate copy made in the previous round is freed here, once its
            // replacement exists.
            if (ownsCurrent && !current.isRecycled) {
                current.recycle()
            }
            attempt++
            current = resized
            ownsCurrent = true
        }
        // Reached after six downscales without an encoding at or below the ceiling.
        throw IOException("Unable to fit JPEG into SEMARU photo limit.")
    } finally {
        // Frees the last scaled copy on every exit, including the normal return, unless it is the
        // caller's source.
        if (ownsCurrent && current !== source && !current.isRecycled) { current.recycle() }
    }
}

/**
 * Uses the identity hash, so overridden hashCode methods do not affect the result. Null yields
 * "0".
 */
fun identityHashHex(value: Any?): String = Integer.toHexString(System.identityHashCode(value))

fun safeToString(value: SuspendedCall): String {
    if (value is DispatchedCall) {
        return value.toString()
    }
    // The template calls value.toString(). If that throws, the fallback is built from the class
    // name and identity hash only.
    val rendered = runCatching { "$value@${identityHashHex(value)}" }
        .getOrElse { StringBuilder(value.javaClass.name).append('@').append(identityHashHex(value)).toString() }
    return rendered
}

/**
 * The option id is the fixed prefix plus the key's name, its value type is Any, and the key itself
 * is kept as the token that toRequestOptionMap later matches on.
 */
fun createCaptureOption(key: CaptureRequest.Key<*>): ConfigOption {
    return ConfigOption(
        "camera2.captureRequest.option.${key.name}",
        Any::class.java,
        key,
    )
}

fun createMapBuilder(): BuildableMap = BuildableMap(8)

/**
 * Manufacturer or brand must match ignoring case, and the upper-cased model must be an exact
 * member of ExtraSupportedSurfaceCombinationsQuirk.c.
 */
fun isGoogleDevice(): Boolean =
    (Build.MANUFACTURER.equals("Google", ignoreCase = true) ||
        Build.BRAND.equals("Google", ignoreCase = true)) &&
        ExtraSupportedSurfaceCombinationsQuirk.c.contains(Build.MODEL.uppercase(Locale.ROOT))

/**
 * Same manufacturer-or-brand test, but here the upper-cased model only needs to start with one of
 * the entries in ExtraSupportedSurfaceCombinationsQuirk.d, compared case-sensitively.
 */
fun isSamsungDevice(): Boolean =
    (Build.MANUFACTURER.equals("Samsung", ignoreCase = true) ||
        Build.BRAND.equals("Samsung", ignoreCase = true)) &&
        ExtraSupportedSurfaceCombinationsQuirk.d.any {
            Build.MODEL.uppercase(Locale.ROOT).startsWith(it, ignoreCase = false)
        }

/**
 * Turns the stream graph and available surfaces into session outputs in three passes: shared
 * streams are checked, surfaces are mapped to output ids, and one output configuration is built
 * per graph output config. The result is null when a non-deferred config lacks any of its
 * surfaces.
 */
fun createSessionConfig(
    camera: SessionRequest,
    streamGraph: StreamGraph,
    outputConfigSurfaceMap: Map<StreamId, Surface>,
): SessionOutputs? {
    val cameraId = camera.cameraId
    val streamForStreamUseCaseMap = streamGraph.outputConfigsByOutput
    val sessionConfigList = ArrayList<SessionOutput>()

    val primarySurfaceMap = LinkedHashMap<StreamId, SessionOutput>()
    val outputIdToSurface = LinkedHashMap<OutputId, Surface>()
    val streamToSurfaceMap = LinkedHashMap<OutputConfig, OutputConfiguration>()

    // Single-output shared groups are skipped. A multi-output group requires Android S or newer
    // and then ends the call with NullPointerException.
    for ((useCase, _) in streamGraph.sharedStreams) {
        val surfaceGroup = checkNotNull(streamGraph.streamById(useCase.value))
        if (surfaceGroup.outputs.size == 1) {
            continue
        }
        require(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { "Cannot configure multiple outputs pre-S!" }
        // Shared multi-output streams are not supported in this build
        SharedSurfaceOutput::class
        throw NullPointerException()
    }

    // For a single-output stream, its one output gets the stream's surface. A stream without a
    // surface adds no entry.
    for (stream in streamGraph.streams) {
        val outputs = stream.outputs
        if (outputs.size == 1) {
            val surface = outputConfigSurfaceMap[StreamId(stream.id)]
            if (surface != null) {
                outputIdToSurface[OutputId(outputs.single().id)] = surface
            }
            continue
        }
        for (output in outputs) {
            val outputConfig = checkNotNull(streamForStreamUseCaseMap[output])
            val sharedConfiguration = streamToSurfaceMap[outputConfig]
            // A surface from an existing shared configuration takes priority over the stream's own
            // surface.
            val surface = if (sharedConfiguration != null) {
                sharedConfiguration.surface
            } else {
                outputConfigSurfaceMap[StreamId(stream.id)]
            }
            if (surface != null) {
                outputIdToSurface[OutputId(output.id)] = surface
            }
        }
    }

    // When a postview stream is requested, at most one output configuration is held back as the
    // postview output and kept out of the main list.
    val postviewStream = camera.postviewStream
    var postviewSessionConfig: SessionOutput? = null

    for (stream in streamGraph.outputConfigs) {
        val allOutConfig = stream.streams
        val usecaseIdList = stream.streams
        val sensorPixelModes = stream.sensorPixelModes
        val deferredOutputType = stream.deferredOutputType
        val surfaceGroupId = stream.surfaceGroupId
        val physicalCameraId = stream.physicalCameraId
        val deferrableSurface = ArrayList<Surface>()

        for (outConfigId in allOutConfig) {
            // Surfaces are gathered in stream order; streams without a surface are simply left
            // out, and the count comparison below decides what that means.
            val surface = outputConfigSurfaceMap[StreamId(outConfigId.id)] ?: continue
            deferrableSurface.add(surface)
        }

        val surfaceSharedStreamConfig = streamToSurfaceMap[stream]
        if (surfaceSharedStreamConfig != null) {
            // A shared configuration is only used when every stream of this config has a surface;
            // otherwise the failure is raised and the whole result is null.
            if (deferrableSurface.size != allOutConfig.size) {
                val missingOutputConfig = allOutConfig.filter { !outputConfigSurfaceMap.containsKey(StreamId(it.id)) }
                Failures.raise("Surfaces are not yet available for ", stream, "! Missing surfaces for ", missingOutputConfig)
                return null
            }
            sessionConfigList.add(SessionOutput(surfaceSharedStreamConfig))
        } else if (deferredOutputType != null && deferrableSurface.size != allOutConfig.size) {
            // Deferred output: configure without a surface for now
            val surfaceConfig = OutputConfigurations.create(
                surface = null,
                outputType = deferredOutputType,
                mirrorMode = stream.mirrorMode,
                timestampBase = stream.timestampBase,
                dynamicRangeProfile = stream.dynamicRangeProfile,
                sensorPixelModes = sensorPixelModes,
                size = stream.size,
                surfaceSharing = usecaseIdList.size > 1,
                surfaceGroupId = surfaceGroupId?.toInt() ?: -1,
                physicalCameraId = if (physicalCameraId != cameraId) physicalCameraId else null,
            )
            // A null from OutputConfigurations.create drops only this config; the remaining
            // configs are still processed.
            if (surfaceConfig == null) {
                continue
            }
            sessionConfigList.add(surfaceConfig)

            // Every stream of a deferred config points at the same surface-less output, so the
            // caller can find it when surfaces arrive later.
            for (outputConfig in allOutConfig) {
                primarySurfaceMap[StreamId(outputConfig.id)] = surfaceConfig
            }
        } else {
            // Without a deferred output type, a missing surface cannot be tolerated: the failure
            // is raised and null is returned.
            if (deferrableSurface.size != allOutConfig.size) {
                val missingOutputConfig = allOutConfig.filter { !outputConfigSurfaceMap.containsKey(StreamId(it.id)) }
                Failures.raise("Surfaces are not yet available for ", stream, "! Missing surfaces for ", missingOutputConfig)
                return null
            } else {
                // The first surface creates the configuration and the rest are added to it.
                // surfaceGroupId defaults to -1 when absent, and physicalCameraId is set only when
                // it differs from the logical camera id.
                val surfaceConfig = OutputConfigurations.create(
                    surface = deferrableSurface.first(),
                    mirrorMode = stream.mirrorMode,
                    timestampBase = stream.timestampBase,
                    dynamicRangeProfile = stream.dynamicRangeProfile,
                    sensorPixelModes = sensorPixelModes,
                    size = stream.size,
                    surfaceSharing = usecaseIdList.size > 1,
                    surfaceGroupId = surfaceGroupId?.toInt() ?: -1,
                    physicalCameraId = if (physicalCameraId != cameraId) physicalCameraId else null,
                )
                if (surfaceConfig == null) {
                    continue
                }
                for (surface in deferrableSurface.drop(1)) {
                    surfaceConfig.configuration.addSurface(surface)
                }

                if (postviewStream != null) {
                    // This lookup runs for every non-deferred config whenever a postview stream is
                    // set, and fails if the graph does not know that stream.
                    val postviewStreamConfig = checkNotNull(streamGraph.streamsByConfig[postviewStream]) {
                        "Postview Stream in StreamGraph cannot be null for reprocessing request"
                    }
                    // Only the first config containing the postview stream becomes the postview
                    // output. Any later config goes into the regular list.
                    if (postviewSessionConfig == null && allOutConfig.contains(postviewStreamConfig)) {
                        postviewSessionConfig = surfaceConfig
                    } else {
                        sessionConfigList.add(surfaceConfig)
                    }
                } else {
                    sessionConfigList.add(surfaceConfig)
                }
            }
        }
    }
    return SessionOutputs(
        sessionConfigList,
        primarySurfaceMap,
        postviewSessionConfig,
        outputIdToSurface,
    )
}

/**
 * Every output of a stream maps to that stream's one surface. Streams absent from surfaces add
 * nothing.
 */
fun buildSurfaceMap(
    surfaces: Map<StreamId, Surface>,
    streamGraph: StreamGraph,
): BuildableMap {
    val builder = createMapBuilder()
    for (streamSpec in streamGraph.streams) {
        val surface = surfaces[StreamId(streamSpec.id)] ?: continue
        for (streamOutput in streamSpec.outputs) {
            builder.put(OutputId(streamOutput.id), surface)
        }
    }
    return builder.build()
}

/** True when a native field for Russian users just repeats its Russian counterpart. */
fun isRussianDuplicate(json: JSONObject, key: String, language: String): Boolean {
    // Only Russian-language users are checked, and only the five native keys listed have a Russian
    // twin. Any other key returns false.
    if (language == "ru") {
        val russianKey = when (key) {
            "text_native" -> "text_ru"
            "reply_native" -> "reply_ru"
            "visit_note_native" -> "visit_note_ru"
            "message_native" -> "message_ru"
            "practice_question_native" -> "practice_question_ru"
            else -> return false
        }
        val value = json.opt(key) as? String
        // Blank or non-string native values never count as duplicates, so they are still handed on
        // for rendering.
        if (value != null && !value.isBlank() && value == json.opt(russianKey)) {
            return true
        }
    }
    return false
}

fun buildDocumentSummary(activity: MainActivity, request: DocumentRequest): String {
    val language = request.language as String
    val result = JSONObject(request.resultJson as String)
    val scenario = request.scenario as DocumentScenario
    // Scenarios other than FILL_FORM and CHECK_SUBMISSION are rendered straight from the raw JSON
    // fields. The other two go through the strict envelope parser further down.
    if (scenario != DocumentScenario.FILL_FORM && scenario != DocumentScenario.CHECK_SUBMISSION) {
        val sections = ArrayList<String>()
        // getString throws JSONException when status is missing. Statuses other than partial and
        // unreadable add no notice.
        val status = result.getString("status")
        if (status == "partial") {
            sections.add(activity.getString(R.string.documents_partial))
        } else if (status == "unreadable") {
            sections.add(activity.getString(R.string.documents_unreadable))
        }
        // DOCUMENT_EXPLAIN shows only two fields. Every other raw scenario walks the full label
        // table below.
        if (scenario == DocumentScenario.DOCUMENT_EXPLAIN) {
            appendSection(result, sections, activity, request, "plain_summary_native", R.string.am_translation)
            appendSection(result, sections, activity, request, "unclear_or_missing_native", R.string.documents_unclear)
        } else {
            // The table has 30 distinct keys, so mapCapacity(30) = 30/0.75 + 1 = 41 fits them
            // without rehashing. The LinkedHashMap keeps the listed order, and that order sets the
            // section order in the output.
            val labels = LinkedHashMap<Any?, Any?>(mapCapacity(30))
            putEntries(
                labels,
                arrayOf(
                    KeyedValue("text_ru", R.string.am_russian),
                    KeyedValue("text_native", R.string.am_native),
                    KeyedValue("meaning_native", R.string.am_explanation),
                    KeyedValue("key_points_native", R.string.am_facts),
                    KeyedValue("reply_ru", R.string.am_russian),
                    KeyedValue("reply_native", R.string.am_native),
                    KeyedValue("source_text", R.string.am_source),
                    KeyedValue("source_ru", R.string.am_source),
                    KeyedValue("translated_text_native", R.string.am_translation),
                    KeyedValue("task_native", R.string.am_task),
                    KeyedValue("explanation_native", R.string.am_explanation),
                    KeyedValue("steps_native", R.string.am_steps),
                    KeyedValue("steps", R.string.am_steps),
                    KeyedValue("answer_native", R.string.am_answer),
                    KeyedValue("examples", R.string.am_examples),
                    KeyedValue("practice_question_ru", R.string.am_practice),
                    KeyedValue("practice_question_native", R.string.am_practice_translation),
                    KeyedValue("visit_note_ru", R.string.am_russian),
                    KeyedValue("visit_note_native", R.string.am_native),
                    KeyedValue("supplied_facts_native", R.string.am_facts),
                    KeyedValue("instructions", R.string.am_explanation),
                    KeyedValue("questions_for_doctor", R.string.am_questions),
                    KeyedValue("questions_for_supervisor", R.string.am_questions),
                    KeyedValue("terms", R.string.am_terms),
                    KeyedValue("message_ru", R.string.am_russian),
                    KeyedValue("message_native", R.string.am_native),
                    KeyedValue("supporting_quotes", R.string.am_source),
                    KeyedValue("follow_up_questions_native", R.string.am_questions),
                    KeyedValue("unclear_fragments_native", R.string.documents_unclear),
                    KeyedValue("unclear_or_missing_native", R.string.documents_unclear),
                ),
            )
            for ((fieldKey, fieldLabel) in labels) {
                val key = fieldKey as String
                val labelRes = (fieldLabel as Number).toInt()
                // For a Russian user, native fields that repeat their Russian twin are skipped so
                // the same text is not shown twice.
                if (!isRussianDuplicate(result, key, language)) {
                    appendSection(result, sections, activity, request, key, labelRes)
                }
            }
        }
        appendSection(result, sections, activity, request, "clarifying_question_native", R.string.documents_clarification)
        // Sections are separated by one blank line; an empty list gives an empty string.
        return sections.joinToString("\n\n")
    }

    val kind = if (scenario == DocumentScenario.FILL_FORM) {
        DocumentKind.FILL_FORM
    } else {
        DocumentKind.CHECK_SUBMISSION
    }
    // The scenario id written here must match kind.id in the checks below, and the language must
    // be echoed back unchanged.
    val envelope = JSONObject().put("schema_version", 1).put("request_id", (request.requestId as UUID).toString())
        .put("scenario_id", scenario.id).put("user_language", language).put("result", result)
    val bytes = envelope.toString().toByteArray(Charsets.UTF_8)

    // Re-validate the envelope before rendering it
    val parsed: DocumentResult = try {
        if (language !in DocumentResultParser.SUPPORTED_LANGUAGES) {
            DocumentResultParser.reject()
        }
        // The envelope is serialized and parsed again, so the result goes through the same
        // exact-key, version, id, scenario and language checks as any envelope given to
        // DocumentResultParser.
        val envelopeJson = DocumentResultParser.parseJson(bytes, 524_288)
        DocumentResultParser.requireExactKeys(
            envelopeJson, "schema_version", "request_id", "scenario_id", "user_language", "result",
        )
        // The version must be an Int equal to 1; a value read as another numeric type or as a
        // string does not pass.
        if (envelopeJson.get("schema_version") !is Int || envelopeJson.get("schema_version") != 1) {
            DocumentResultParser.reject()
        }
        DocumentResultParser.validateRequestId(envelopeJson)
        if (DocumentResultParser.requireString(envelopeJson, "scenario_id", 64) != kind.id ||
            DocumentResultParser.requireString(envelopeJson, "user_language", 16) != language
        ) {
            DocumentResultParser.reject()
        }
        val resultObject = envelopeJson.get("result") as? JSONObject ?: DocumentResultParser.reject()
        // The kind's ordinal picks which parser is used, and that parser's output type decides the
        // rendering branch below.
        when (kind.ordinal) {
            0 -> DocumentResultParser.parseExplanation(resultObject)
            1 -> DocumentResultParser.parseForm(resultObject)
            2 -> DocumentResultParser.parseSubmissionCheck(resultObject)
            else -> throw NoWhenBranchMatchedException()
        }
    } catch (e: DocumentResultException) {
        throw e
    } catch (e: Exception) {
        // Every other exception, JSONException included, is turned into DocumentResultException,
        // so callers only need to handle that one type. Parser exceptions of that type are
        // rethrown unchanged.
        throw DocumentResultException()
    }

    val sections = ArrayList<String>()
    val status = parsed.overview().status
    if (status == "partial") {
        // A partial explanation shows the partial notice; partial form or check results show the
        // review-attention text instead.
        sections.add(
            activity.getString(
                if (parsed is DocumentExplanation) R.string.documents_partial else R.string.documents_review_attention
            )
        )
    } else if (status == "unreadable") {
        sections.add(activity.getString(R.string.documents_unreadable))
    }
    SectionFormatter.addText(sections, activity, R.string.documents_summary, parsed.overview().summary)
    when (parsed) {
        is DocumentExplanation -> {
            SectionFormatter.addText(sections, activity, R.string.documents_type, parsed.documentTypeNative)
            SectionFormatter.addText(sections, activity, R.string.documents_issuer, parsed.issuerNative)
            SectionFormatter.addList(R.string.documents_actions, activity, sections, parsed.userActionsNative)
            SectionFormatter.addEntries(R.string.documents_money, activity, sections, parsed.money)
            SectionFormatter.addEntries(R.string.documents_dates, activity, sections, parsed.dates)
            SectionFormatter.addText(
                sections, activity, R.string.documents_attention,
                parsed.attentionPoints.joinToString("\n\n", transform = SectionItemFormatter(activity, 0)),
            )
            SectionFormatter.addList(R.string.documents_unclear, activity, sections, parsed.unclearOrMissingNative)
        }
        is FormFillResult -> {
            SectionFormatter.addText(sections, activity, R.string.documents_type, parsed.documentType)
            // Fields are numbered from 1. A blank label becomes the numbered placeholder, a blank
            // value gives no value line, and joinNonBlank receives empty strings for the parts
            // that are left out.
            val fieldLines = parsed.fields.mapIndexed { index, field ->
                val number = index + 1
                var label = field.label
                if (label.isBlank()) {
                    label = activity.getString(R.string.documents_field_number, number)
                }
                val valueLine = if (field.value.isBlank()) {
                    ""
                } else {
                    activity.getString(R.string.documents_field_value_ru, field.value.trim())
                }
                val actionLine = if (field.needsUserAction) {
                    activity.getString(R.string.documents_field_user_action)
                } else {
                    ""
                }
                SectionFormatter.joinNonBlank(
                    label,
                    valueLine,
                    field.explanation,
                    SectionFormatter.formatSources(activity, field.sources),
                    actionLine,
                    field.note,
                )
            }
            SectionFormatter.addText(sections, activity, R.string.documents_fields, fieldLines.joinToString("\n\n"))
            SectionFormatter.addList(R.string.documents_missing_data, activity, sections, parsed.missingData)
        }
        is SubmissionCheckResult -> {
            SectionFormatter.addText(sections, activity, R.string.documents_type, parsed.documentTypeNative)
            SectionFormatter.addText(sections, activity, R.string.documents_scope, parsed.verificationScopeNative)
            SectionFormatter.addText(
                sections, activity, R.string.documents_checks,
                parsed.checks.joinToString("\n\n", transform = SectionItemFormatter(activity, 1)),
            )
            SectionFormatter.addList(R.string.documents_unclear, activity, sections, parsed.missingOrUnclearNative)
        }
        else -> throw NoWhenBranchMatchedException()
    }
    // Next steps and clarification come after the type-specific sections. A clarification text
    // wins over the generic needs-input notice, so at most one of the two appears.
    SectionFormatter.addList(R.string.documents_next_steps, activity, sections, parsed.overview().nextSteps)
    val clarification = parsed.overview().clarification
    if (!clarification.isBlank()) {
        SectionFormatter.addText(sections, activity, R.string.documents_clarification, clarification)
    } else if (parsed.overview().needsInput) {
        sections.add(activity.getString(R.string.documents_needs_input))
    }
    return sections.joinToString("\n\n")
}

/** Renders one result field (text, list or labelled objects) under its heading. */
@Throws(JSONException::class, MalformedFieldException::class)
fun appendSection(
    result: JSONObject,
    sections: ArrayList<String>,
    activity: MainActivity,
    request: DocumentRequest,
    key: String,
    labelRes: Int,
) {
    // opt returns null only for a missing key. An explicit JSON null is the JSONObject.NULL
    // sentinel, so it falls through to MalformedFieldException.
    val value = result.opt(key)
    val text: String
    if (value is String) {
        text = value
    } else if (value is JSONArray) {
        val items = (0 until value.length()).map { index ->
            val item = value.get(index)
            // Plain strings become bullet lines. Objects are expanded into labelled lines, and any
            // other item type throws MalformedFieldException.
            if (item is String) {
                "\u2022 $item"
            } else {
                if (item !is JSONObject) {
                    throw MalformedFieldException()
                }
                val language = request.language as String
                // Six allowed item keys (capacity 9). Their order sets the line order inside each
                // item.
                val labels = LinkedHashMap<Any?, Any?>(mapCapacity(6))
                putEntries(
                    labels,
                    arrayOf(
                        KeyedValue("text_ru", R.string.am_russian),
                        KeyedValue("text_native", R.string.am_native),
                        KeyedValue("term_ru", R.string.am_russian),
                        KeyedValue("meaning_native", R.string.am_explanation),
                        KeyedValue("source_quote", R.string.am_source),
                        KeyedValue("explanation_native", R.string.am_explanation),
                    ),
                )
                // Any key outside the six allowed ones fails require with
                // IllegalArgumentException, even if its value would not be shown.
                for (itemKey in item.keys().asSequence()) {
                    require(labels.containsKey(itemKey))
                }
                val lines = ArrayList<String>()
                for ((fieldKey, fieldLabel) in labels) {
                    val entryKey = fieldKey as String
                    val entryLabel = (fieldLabel as Number).toInt()
                    var line: String? = null
                    // A line appears only for a non-blank string value that is not a Russian
                    // duplicate. Each line is the label's text, a newline, then the value.
                    if (!isRussianDuplicate(item, entryKey, language)) {
                        var fieldValue = item.opt(entryKey) as? String
                        if (fieldValue != null) {
                            if (fieldValue.isBlank()) {
                                fieldValue = null
                            }
                            if (fieldValue != null) {
                                line = activity.getString(entryLabel) + "\n" + fieldValue
                            }
                        }
                    }
                    if (line != null) {
                        lines.add(line)
                    }
                }
                lines.joinToString("\n")
            }
        }
        // Items that render to nothing, such as objects with only blank values, are dropped before
        // joining with blank lines.
        text = items.filter { !it.isBlank() }.joinToString("\n\n")
    } else {
        // Numbers, booleans and objects are rejected. A missing key gives empty text, and then no
        // section is added.
        if (value != null) {
            throw MalformedFieldException()
        }
        text = ""
    }
    // Nothing is added for blank text, so absent or empty fields leave no empty heading.
    if (!text.isBlank()) {
        sections.add(activity.getString(labelRes) + "\n" + text)
    }
}

/** Walks the segment list to the first live segment with at least [id], appending new ones as needed. */
fun findSegmentAndMoveForward(start: ListSegment, id: Long, createNewSegment: SegmentFactory): Any {
    // startFrom moves forward whenever an existing next segment is found. The inner loop then
    // restarts from that segment.
    var startFrom = start
    while (true) {
        var current = startFrom
        while (true) {
            // Removed segments are passed over even when their id is large enough.
            if (current.id >= id && !current.isRemoved()) {
                return current
            }
            // A volatile read makes the check see the latest next value published by other
            // threads.
            val next = UnsafeAccess.unsafe.getObjectVolatile(current, ListNode.NEXT_OFFSET)
            if (next === CLOSED) {
                return CLOSED
            }
            val nextSegment = next as ListSegment?
            if (nextSegment != null) {
                startFrom = nextSegment
                break
            }
            // A candidate segment with id one past current is created before the CAS. If the CAS
            // loses, the candidate is not used.
            val newSegment = createNewSegment.create(current.id + 1L, current) as ListSegment
            while (true) {
                // Only one thread can link a segment after current. The winner moves on to its new
                // segment.
                if (UnsafeAccess.unsafe.compareAndSwapObject(current, ListNode.NEXT_OFFSET, null, newSegment)) {
                    // current may have been marked removed while it was still the tail. Once it
                    // has a successor, remove() is called again so it can be unlinked.
                    if (current.isRemoved()) {
                        current.remove()
                    }
                    current = newSegment
                    break
                }
                // The CAS failed because another thread linked a segment. Breaking out re-reads
                // next and continues from whatever was linked.
                if (UnsafeAccess.unsafe.getObjectVolatile(current, ListNode.NEXT_OFFSET) != null) {
                    break
                }
            }
        }
    }
}

fun requestTelegramLink(
    context: ApiContext,
    action: String,
    language: String,
    linkCode: String?,
): TelegramLinkState {
    // Only these five actions are accepted; anything else fails with IllegalArgumentException
    // before any request is sent.
    require(action in setOf("prepare", "status", "confirm", "cancel", "unlink"))
    val body = JSONObject().put("kind", "telegram_link").put("action", action)
    when (action) {
        "prepare" -> body.put("language", language.takeIf {
            // The language must be two or three lowercase letters, otherwise "en" is sent. For
            // example, "ru" passes while "RU" or "rus-x" becomes "en".
            Pattern.compile("[a-z]{2,3}").matcher(it).matches()
        } ?: "en")
        "status", "confirm", "cancel" -> {
            // These actions need a code of "s2_" followed by exactly 32 letters, digits,
            // underscores or hyphens. Null fails the require.
            require(linkCode?.matches(Regex("s2_[A-Za-z0-9_-]{32}")) == true)
            body.put("link_code", linkCode)
        }
    }
    val response = ApiTransport.post(
        context,
        "/api/v1/support/requests",
        body.toString().toByteArray(Charsets.UTF_8),
        15_000,
        4_096,
    )
    // Rate limiting is reported with the server's retry delay, or 30 seconds when none is given.
    if (response.statusCode == 429) {
        throw RateLimitedException((response.retryAfterSeconds as Long?) ?: 30L)
    }
    // Only 200 and 202 are accepted. The body must be at most 8,192 bytes and its status one of
    // TelegramLinkRules.STATUSES before any action-specific check.
    check(response.statusCode in setOf(200, 202))
    val responseBody = response.body()
    check(responseBody.size <= 8_192)
    val responseJson = JSONObject(String(responseBody, Charsets.UTF_8))
    val status = responseJson.getString("status")
    check(status in TelegramLinkRules.STATUSES)
    return when (action) {
        "prepare" -> {
            if (status == "prepared") {
                val preparedCode = responseJson.getString("link_code")
                val telegramUrl = responseJson.getString("telegram_url")
                val expiresAt = responseJson.getLong("expires_at")
                // The prepared link's code, URL and expiry are checked against the current time in
                // epoch seconds.
                check(
                    TelegramLinkRules.isValidPreparedLink(
                        preparedCode,
                        telegramUrl,
                        expiresAt,
                        System.currentTimeMillis() / 1_000,
                    )
                )
                TelegramLinkState(
                    status = status,
                    linkCode = preparedCode,
                    telegramUrl = telegramUrl,
                    expiresAt = expiresAt,
                )
            } else {
                // A prepare that does not yield "prepared" must report "linked", with the URL
                // equal to the fixed expected constant.
                check(status == "linked")
                val telegramUrl = responseJson.getString("telegram_url")
                check("https://chat.example/helpdesk" == telegramUrl)
                TelegramLinkState(status = status, telegramUrl = telegramUrl)
            }
        }
        "status" -> {
            check(status in setOf("awaiting_telegram", "awaiting_confirmation",
                    "linked", "expired", "unavailable"))
            // The hint and marker are read only while awaiting confirmation. They must be four
            // digits and two groups of four uppercase hex characters; for other statuses both stay
            // null.
            val challenge = if (status == "awaiting_confirmation") responseJson.getString("telegram_chat_hint") else null
            val manualCode = if (status == "awaiting_confirmation") responseJson.getString("confirmation_marker") else null
            check(challenge == null || challenge.matches(Regex("[0-9]{4}")))
            check(manualCode == null || manualCode.matches(Regex("[A-F0-9]{4}-[A-F0-9]{4}")))
            TelegramLinkState(status = status, chatHint = challenge, confirmationCode = manualCode)
        }
        "confirm" -> {
            check(status == "linked")
            TelegramLinkState(status = status)
        }
        "cancel" -> {
            check(status == "cancelled")
            TelegramLinkState(status = status)
        }
        "unlink" -> {
            check(status == "unlinked")
            TelegramLinkState(status = status)
        }
        else -> error("Unknown support action")
    }
}

/**
 * Every status the server may report for a deletion job; every active status is one of them.
 */
fun isKnownStatus(status: String?): Boolean =
    status == "awaiting_confirmation" || isActiveStatus(status) || status == "cancelled" || status == "expired"

/**
 * "completed" counts as active here, so isKnownStatus accepts it too. Null matches none of these
 * statuses.
 */
fun isActiveStatus(status: String?): Boolean =
    status == "queued" || status == "draining" || status == "executing" || status == "waiting_copies" || status == "completed"

/** Checks the SHA-256 digests of the APK signers against the trusted set. */
fun verifyAppSigners(context: HostContext): Boolean = try {
    // Any exception, such as a missing package, makes the function return false.
    val signingInfo = context.packageManager.getPackageInfo(
        context.packageName,
        PackageManager.GET_SIGNING_CERTIFICATES,
    ).signingInfo
    val signers = signingInfo?.apkContentsSigners
    // Each signer certificate is hashed with SHA-256 and written as lowercase hex, two characters
    // per byte, giving 64 characters per signer.
    val pins = if (signingInfo != null && signers != null) {
        signers.map { signature ->
            MessageDigest.getInstance("SHA-256")
                .digest(signature.toByteArray())
                .joinToString("") { b -> String.format("%02x", b.toInt() and 0xFF) }
        }
    } else {
        // With no signing info or no signers, an empty list is passed to the matcher.
        emptyList()
    }
    SignatureChecker.matchesPinnedDigests(pins)
} catch (e: Exception) {
    false
}

/** Decodes the image, flattens transparency onto white and encodes it within the upload limit. */
fun decodeToJpegBytes(source: ImageDecoder.Source): ByteArray {
    // Any decoding failure is wrapped in ImageNormalizationException, with the original error kept
    // as the cause.
    val bitmap = try {
        ImageDecoder.decodeBitmap(source, HeaderDecodeListener())
    } catch (error: Exception) {
        throw ImageNormalizationException("SEMARU could not normalize the selected image.", error)
    }
    var opaqueBitmap: Bitmap = bitmap
    try {
        // Images with alpha are drawn over a white background, so transparent areas come out white
        // instead of black in the JPEG.
        opaqueBitmap = if (bitmap.hasAlpha()) {
            val flattened = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            Canvas(flattened).apply {
                drawColor(Color.WHITE)
                drawBitmap(bitmap, 0f, 0f, null)
            }
            flattened
        } else {
            bitmap
        }
        return compressToLimit(opaqueBitmap)
    } finally {
        // Both the flattened copy and the decoded bitmap are recycled on every exit; the returned
        // byte array does not depend on them.
        if (opaqueBitmap !== bitmap && !opaqueBitmap.isRecycled) opaqueBitmap.recycle()
        if (!bitmap.isRecycled) bitmap.recycle()
    }
}

/**
 * Sizes a hash map so expectedSize entries fit under the 0.75 load factor: 30 gives 41 and 6 gives
 * 9. Sizes below 3 get one extra slot, negative sizes are returned as is, and very large sizes
 * give Int.MAX_VALUE.
 */
fun mapCapacity(expectedSize: Int): Int {
    if (expectedSize < 0) {
        return expectedSize
    }
    if (expectedSize < 3) {
        return expectedSize + 1
    }
    if (expectedSize < 1073741824) {
        return (expectedSize / 0.75f + 1.0f).toInt()
    }
    return Int.MAX_VALUE
}

/**
 * No entries gives emptyMap(). Otherwise an ordered map is returned where a later duplicate key
 * replaces the value but keeps the first position.
 */
fun mapOfEntries(vararg entries: KeyedValue): Map<Any?, Any?> {
    if (entries.size > 0) {
        val map = LinkedHashMap<Any?, Any?>(mapCapacity(entries.size))
        putEntries(map, entries)
        return map
    }
    return emptyMap()
}

/**
 * Entries are inserted in array order, so putEntries sets the iteration order later used for
 * rendering.
 */
fun putEntries(map: LinkedHashMap<Any?, Any?>, entries: Array<out KeyedValue>) {
    for (entry in entries) {
        map.put(entry.key, entry.value)
    }
}

/**
 * Zero or one entry gives an immutable empty or singleton map. Larger lists are copied into an
 * ordered LinkedHashMap.
 */
fun listToMap(list: ArrayList<KeyedValue>): Map<Any?, Any?> = when (list.size) {
    0 -> emptyMap()
    1 -> list[0].let { Collections.singletonMap(it.key, it.value) }
    else -> LinkedHashMap<Any?, Any?>(mapCapacity(list.size)).apply {
        for (item in list) put(item.key, item.value)
    }
}

/**
 * Same size split as listToMap. The multi-entry case returns a new LinkedHashMap, so later changes
 * to the argument do not show through.
 */
fun toReadOnlyMap(map: LinkedHashMap<Any?, Any?>): Map<Any?, Any?> = when (map.size) {
    0 -> emptyMap()
    1 -> map.entries.iterator().next().let { Collections.singletonMap(it.key, it.value) }
    else -> LinkedHashMap(map)
}

/** Suspends until [scope] is closed, then always runs [onClose]. */
suspend fun awaitClose(scope: ProducerChannel, onClose: CloseCallback) {
    val job: Any? = coroutineContext[Job]
    // The caller's Job must be the producer scope itself; calling this from any other coroutine
    // fails immediately.
    check(job === scope) { "awaitClose() can only be invoked from the producer context" }
    try {
        // Resumed by the scope's close callback. Cancellation of the waiting coroutine also ends
        // the wait, via an exception.
        suspendCancellableCoroutine<Unit> { continuation ->
            scope.invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        // Runs whether the wait ended normally or by cancellation, so cleanup happens exactly once
        // per call.
        onClose.invoke()
    }
}
