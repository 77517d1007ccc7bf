/*
 * Reads attributes of an XML element into public fields, turning an anchor choice into a point
 * taken from table E and a direction choice into a vector taken from table F. The constructor
 * visits only the attributes actually present, so every other field keeps its initializer. a and b
 * later look up the views whose ids were read and copy their bounds into a rectangle the caller
 * supplies. c re-points some rows of the two static tables and then re-derives the point (h, g)
 * and the vector (k, l) from the stored indices a and b.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

import styles.Styleables;

public class b_2 {
    // anchor points inside the unit square
    public static final float[][] E = {new float[]{0.5f, 0.0f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}, new float[]{0.5f, 1.0f}, new float[]{0.5f, 0.5f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}};
    // unit direction vectors
    public static final float[][] F = {new float[]{0.0f, -1.0f}, new float[]{0.0f, 1.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}};
    public float p;
    public float q;
    public int a = 0;
    public int b = 0;
    public int c = 0;
    /**
     * -1 means no id was read from the XML.
     */
    public int d = -1;
    /**
     * b() searches for this id and returns null while it is still -1.
     */
    public int e = -1;
    /**
     * a() searches for this id. It starts at -1, but if attribute 4 is present and cannot be
     * resolved it falls back to 0, not to -1.
     */
    public int f = -1;
    /**
     * g and h hold the second and first coordinate of the anchor row chosen by a. Their start
     * values equal row E[4], not row E[0].
     */
    public float g = 0.5f;
    public float h = 0.5f;
    public int i = -1;
    /**
     * Set to true only when the direction index reaches past the six rows of F.
     */
    public boolean j = false;
    /**
     * k and l hold the direction vector. NaN in both marks an index outside F.
     */
    public float k = 0.0f;
    public float l = 1.0f;
    public boolean m = false;
    public float[] n = new float[2];
    public int[] o = new int[2];
    public float s = 4.0f;
    public float t = 1.2f;
    public boolean u = true;
    public float v = 1.0f;
    public int w = 0;
    public float x = 10.0f;
    public float y = 10.0f;
    public float z = 1.0f;
    public float A = Float.NaN;
    public float B = Float.NaN;
    public int C = 0;
    public int D = 0;
    public final MotionLayout r;

    public b_2(Context context, MotionLayout motionLayout, XmlPullParser parser) {
        this.r = motionLayout;
        // Only the attributes of the parser's current element are resolved against
        // Styleables.attributes.
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleables.attributes);
        int indexCount = typedArray.getIndexCount();
        // getIndex turns each position into that attribute's index within Styleables.attributes,
        // so the loop sees only attributes that are set.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == 16) {
                this.d = typedArray.getResourceId(index, this.d);
            } else if (index == 17) {
                // Example: value 2 selects E[2] = {1.0, 0.5}, so h becomes 1.0 and g becomes 0.5.
                int anchorIndex = typedArray.getInt(index, this.a);
                this.a = anchorIndex;
                float[][] anchors = E;
                this.h = anchors[anchorIndex][0];
                this.g = anchors[anchorIndex][1];
            } else if (index == 1) {
                int vectorIndex = typedArray.getInt(index, this.b);
                this.b = vectorIndex;
                float[][] vectors = F;
                // Indices 0 to 5 pick a row of F; for example, 3 gives k = 1 and l = 0. Any larger
                // value makes both NaN and sets j, and toString then reports "rotation".
                if (vectorIndex < vectors.length) {
                    this.k = vectors[vectorIndex][0];
                    this.l = vectors[vectorIndex][1];
                } else {
                    this.l = Float.NaN;
                    this.k = Float.NaN;
                    this.j = true;
                }
            } else if (index == 6) {
                this.s = typedArray.getFloat(index, this.s);
            } else if (index == 5) {
                this.t = typedArray.getFloat(index, this.t);
            } else if (index == 7) {
                this.u = typedArray.getBoolean(index, this.u);
            } else if (index == 2) {
                this.v = typedArray.getFloat(index, this.v);
            } else if (index == 3) {
                this.x = typedArray.getFloat(index, this.x);
            } else if (index == 18) {
                this.e = typedArray.getResourceId(index, this.e);
            } else if (index == 9) {
                this.c = typedArray.getInt(index, this.c);
            } else if (index == 8) {
                // Unlike most branches, w here and f below fall back to 0, not to their current
                // value, when the attribute cannot be read.
                this.w = typedArray.getInteger(index, 0);
            } else if (index == 4) {
                this.f = typedArray.getResourceId(index, 0);
            } else if (index == 10) {
                this.i = typedArray.getResourceId(index, this.i);
            } else if (index == 12) {
                this.y = typedArray.getFloat(index, this.y);
            } else if (index == 13) {
                this.z = typedArray.getFloat(index, this.z);
            } else if (index == 14) {
                this.A = typedArray.getFloat(index, this.A);
            } else if (index == 15) {
                this.B = typedArray.getFloat(index, this.B);
            } else if (index == 11) {
                this.C = typedArray.getInt(index, this.C);
            } else if (index == 0) {
                this.D = typedArray.getInt(index, this.D);
            }
        }
        // Returns the TypedArray for reuse; it must not be read after this call.
        typedArray.recycle();
    }

    /**
     * Writes the bounds of the view whose id is in f, relative to that view's parent, into rect
     * and returns that same object. It returns null if f is -1 or group holds no such view, and in
     * that case rect is left unchanged.
     */
    public RectF a(ViewGroup group, RectF rect) {
        int viewId = this.f;
        if (viewId == -1) {
            return null;
        }
        View view = group.findViewById(viewId);
        if (view == null) {
            return null;
        }
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }

    /**
     * Works like a(), but uses the id held in e.
     */
    public RectF b(ViewGroup group, RectF rect) {
        int viewId = this.e;
        if (viewId == -1) {
            return null;
        }
        View view = group.findViewById(viewId);
        if (view == null) {
            return null;
        }
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }

    // swaps the mirrored table entries, then reapplies the selected anchor and vector
    public void c(boolean mirrored) {
        // With mirrored set, F[4] becomes {1, 0}, F[5] becomes {-1, 0}, E[5] becomes {1, 0.5} and
        // E[6] becomes {0, 0.5}. With it cleared, the rows go back to their initializer values.
        // Rows are shared by reference, and the tables are static, so the change reaches every
        // instance.
        if (mirrored) {
            float[][] vectors = F;
            vectors[4] = vectors[3];
            vectors[5] = vectors[2];
            float[][] anchors = E;
            anchors[5] = anchors[2];
            anchors[6] = anchors[1];
        } else {
            float[][] vectors = F;
            vectors[4] = vectors[2];
            vectors[5] = vectors[3];
            float[][] anchors = E;
            anchors[5] = anchors[1];
            anchors[6] = anchors[2];
        }
        // Re-derived from the stored indices so that h, g, k and l pick up any rows changed above.
        float[][] anchors = E;
        int anchorIndex = this.a;
        this.h = anchors[anchorIndex][0];
        this.g = anchors[anchorIndex][1];
        int vectorIndex = this.b;
        float[][] vectors = F;
        // An index past F was already turned into NaN for k and l by the constructor, so nothing
        // is re-derived.
        if (vectorIndex >= vectors.length) {
            return;
        }
        this.k = vectors[vectorIndex][0];
        this.l = vectors[vectorIndex][1];
    }

    @Override
    public String toString() {
        // NaN in k marks an out-of-range direction. Otherwise it prints the vector, for example
        // "1.0 , 0.0".
        return Float.isNaN(this.k) ? "rotation" : this.k + " , " + this.l;
    }
}
