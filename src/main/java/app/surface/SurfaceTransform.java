/*
 * Computes a 4x4 texture transform from size, crop rectangle, rotation and mirroring when the
 * options ask for crop, rotate and mirroring, and records the rotation used, or 0 otherwise. The
 * constructor then creates transformFuture from a kind-0 MultiCallback, whose e method stores the
 * supplied completer in closer.
 */
package app.surface;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.util.Size;

import androidx.camera.core.SurfaceOutput$GlTransformOptions;
import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.m_2;

import checks.Preconditions;

public final class SurfaceTransform {

    public final Object lock = new Object();
    public final int rotationDegrees;

    public final m_2 transformFuture;
    /**
     * Set only by MultiCallback kind 0 when the future's completer is handed out; null until then.
     */
    public j_2 closer;

    public SurfaceTransform(
            SurfaceOutput$GlTransformOptions transformOptions,
            Size size,
            Rect cropRect,
            int rotationDegrees,
            boolean mirroring) {
        float[] transform = new float[16];
        // Working on a copy keeps the caller's Rect unchanged by the later mapping.
        Rect cropRectCopy = new Rect(cropRect);
        if (transformOptions == SurfaceOutput$GlTransformOptions.APPLY_CROP_ROTATE_AND_MIRRORING) {
            this.rotationDegrees = rotationDegrees;
            // First flips Y within the unit square: translating by 1 and then scaling by -1 sends
            // y to 1 - y, so (0,0) maps to (0,1).
            Matrix.setIdentityM(transform, 0);
            Matrix.translateM(transform, 0, 0.0f, 1.0f, 0.0f);
            Matrix.scaleM(transform, 0, 1.0f, -1.0f, 1.0f);
            // The rotation sits between moves to and from (0.5, 0.5), so it turns about the
            // texture centre instead of the origin.
            Matrix.translateM(transform, 0, 0.5f, 0.5f, 0.0f);
            Matrix.rotateM(transform, 0, rotationDegrees, 0.0f, 0.0f, 1.0f);
            Matrix.translateM(transform, 0, -0.5f, -0.5f, 0.0f);
            // Mirroring flips X the same way, sending x to 1 - x.
            if (mirroring) {
                Matrix.translateM(transform, 0, 1.0f, 0.0f, 0.0f);
                Matrix.scaleM(transform, 0, -1.0f, 1.0f, 1.0f);
            }

            RectF mInputRectF = androidx.camera.core.impl.utils.p_2.a;

            // Rejects any rotation that is not a multiple of 90, such as 45.
            Preconditions.checkArgument(
                    (rotationDegrees % 90) == 0,
                    "Invalid rotation degrees: " + rotationDegrees);

            // The angle is normalized to 0..359 first, so -90 becomes 270; when p_2.b accepts it,
            // width and height swap, turning 640x480 into 480x640.
            Size resolvedSize = (androidx.camera.core.impl.utils.p_2.b(
                    ((rotationDegrees % 360) + 360) % 360))
                    ? new Size(size.getHeight(), size.getWidth())
                    : size;

            // Calculate the sensor to buffer transform.
            float mInputWidth = size.getWidth();
            float mInputHeight = size.getHeight();

            // Build the sensor to buffer transform.
            android.graphics.Matrix sensorToBufferTransform = androidx.camera.core.impl.utils.p_2.a(
                    new RectF(0, 0, mInputWidth, mInputHeight),
                    new RectF(0, 0, resolvedSize.getWidth(), resolvedSize.getHeight()),
                    rotationDegrees,
                    mirroring);

            RectF cropRectCopyF = new RectF(cropRectCopy);

            // Map the cropRect to buffer space.
            sensorToBufferTransform.mapRect(cropRectCopyF);

            float mCropRectBottomEdgeInBufferY = cropRectCopyF.top;
            float mCropRectLeftEdgeInBufferX = cropRectCopyF.left;
            float mCropRectHeightInBuffer = cropRectCopyF.height();
            float mCropRectWidthInBuffer = cropRectCopyF.width();

            // Normalize the crop rect to texture coordinates, with Y flipped.
            float uvTranslationX = mCropRectLeftEdgeInBufferX / resolvedSize.getWidth();
            float uvTranslationY = (resolvedSize.getHeight() - mCropRectHeightInBuffer - mCropRectBottomEdgeInBufferY) / resolvedSize.getHeight();
            float uvScaleX = mCropRectWidthInBuffer / resolvedSize.getWidth();
            float uvScaleY = mCropRectHeightInBuffer / resolvedSize.getHeight();
            Matrix.translateM(transform, 0, uvTranslationX, uvTranslationY, 0.0f);
            Matrix.scaleM(transform, 0, uvScaleX, uvScaleY, 1.0f);

        } else {
            // Other options record no rotation and skip all of the crop arithmetic.
            this.rotationDegrees = 0;
        }

        this.transformFuture = com.bumptech.glide.d_2.D(
                new MultiCallback(this, 0));
    }

}
