/*
 * Builds a colour filter for each FilterType by folding its saturation, per-channel scales and
 * offset into one matrix, which a view then applies when it draws.
 */
package com.solnonia.usense.dynamic.image.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * 滤镜: each type is a colour matrix (plain Android drawing): a saturation, then a scale of red,
 * green and blue and a brightness offset.
 */
public class GPUImageFilterTools {

    public enum FilterType {
        NORMAL(1f, 1f, 1f, 1f, 0),
        ACV_AIMEI(1.08f, 0.95f, 1.02f, 0.85f, 10),
        ACV_DANLAN(0.92f, 1f, 1.12f, 0.9f, 8),
        ACV_DANHUANG(1.1f, 1.05f, 0.85f, 1f, 0),
        ACV_FUGU(1.1f, 1f, 0.8f, 0.5f, 0),
        ACV_GAOLENG(0.9f, 0.98f, 1.1f, 0.6f, 0),
        ACV_HUAIJIU(1.05f, 0.95f, 0.75f, 0.3f, 5),
        ACV_JIAOPIAN(1f, 1.02f, 0.95f, 1.2f, -10),
        ACV_KEAI(1.1f, 1f, 1.05f, 1.1f, 15),
        ACV_LOMO(1.1f, 1.05f, 0.9f, 1.3f, -15),
        ACV_MORENJIAQIANG(1.05f, 1.05f, 1.05f, 1.35f, 0),
        ACV_NUANXIN(1.1f, 1f, 0.9f, 1.05f, 8),
        ACV_QINGXIN(0.95f, 1.05f, 1.05f, 0.9f, 15),
        ACV_RIXI(0.98f, 1.02f, 1.05f, 0.75f, 20),
        ACV_WENNUAN(1.12f, 1.02f, 0.88f, 1f, 0);

        /**
         * Arguments come in the order red, green, blue, saturation, offset, so ACV_AIMEI scales
         * red by 1.08, green by 0.95 and blue by 1.02, sets saturation to 0.85 and adds 10.
         */
        final float red, green, blue, saturation, offset;

        FilterType(float red, float green, float blue, float saturation, float offset) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.saturation = saturation;
            this.offset = offset;
        }
    }

    public static ColorMatrixColorFilter createFilterForType(FilterType type) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(type.saturation);
        // postConcat applies this matrix after the saturation one. For NORMAL both are identity.
        // For ACV_AIMEI a red value of 100 left by the saturation step becomes 100 × 1.08 + 10 =
        // 118, with results clamped to 0–255 and alpha untouched.
        matrix.postConcat(new ColorMatrix(new float[]{
                type.red, 0, 0, 0, type.offset,
                0, type.green, 0, 0, type.offset,
                0, 0, type.blue, 0, type.offset,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }
}
