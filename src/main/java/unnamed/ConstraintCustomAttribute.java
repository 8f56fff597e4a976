package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.util.Xml;

import com.velretor.photoflowinspector.proofcamera.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

/**
 * A custom attribute of a constraint, read from a CustomAttribute or CustomMethod element: the
 * attribute (or setter method) it names, the kind of value and the value.
 */
public final class ConstraintCustomAttribute {
    public static final int INT = 0;
    public static final int FLOAT = 1;
    public static final int COLOR = 2;
    public static final int COLOR_DRAWABLE = 3;
    public static final int STRING = 4;
    public static final int BOOLEAN = 5;
    public static final int DIMENSION = 6;
    public static final int REFERENCE = 7;

    public final String name;
    /** True when name is a setter method ("methodName") rather than an attribute. */
    public final boolean method;
    public final int type;
    public final Object value;

    public ConstraintCustomAttribute(String name, boolean method, int type, Object value) {
        this.name = name;
        this.method = method;
        this.type = type;
        this.value = value;
    }

    /**
     * Reads the element the parser is on and stores it under its name in custom. An element
     * without a name, or without a value, adds nothing.
     */
    public static void parse(Context context, XmlPullParser parser, HashMap<String, Object> custom) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.CustomAttribute);
        try {
            String name = null;
            boolean method = false;
            Integer type = null;
            Object value = null;
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.CustomAttribute_attributeName) {
                    name = a.getString(attr);
                    // Capitalised so it completes a setter name: "textColor" gives setTextColor.
                    if (name != null && !name.isEmpty()) {
                        name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                    }
                } else if (attr == R.styleable.CustomAttribute_methodName) {
                    method = true;
                    name = a.getString(attr);
                } else if (attr == R.styleable.CustomAttribute_customBoolean) {
                    type = BOOLEAN;
                    value = a.getBoolean(attr, false);
                } else if (attr == R.styleable.CustomAttribute_customColorValue) {
                    type = COLOR;
                    value = a.getColor(attr, 0);
                } else if (attr == R.styleable.CustomAttribute_customColorDrawableValue) {
                    type = COLOR_DRAWABLE;
                    value = a.getColor(attr, 0);
                } else if (attr == R.styleable.CustomAttribute_customPixelDimension) {
                    type = DIMENSION;
                    value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            a.getDimension(attr, 0f), context.getResources().getDisplayMetrics());
                } else if (attr == R.styleable.CustomAttribute_customDimension) {
                    type = DIMENSION;
                    value = a.getDimension(attr, 0f);
                } else if (attr == R.styleable.CustomAttribute_customFloatValue) {
                    type = FLOAT;
                    value = a.getFloat(attr, Float.NaN);
                } else if (attr == R.styleable.CustomAttribute_customIntegerValue) {
                    type = INT;
                    value = a.getInteger(attr, -1);
                } else if (attr == R.styleable.CustomAttribute_customStringValue) {
                    type = STRING;
                    value = a.getString(attr);
                } else if (attr == R.styleable.CustomAttribute_customReference) {
                    type = REFERENCE;
                    int id = a.getResourceId(attr, -1);
                    value = id == -1 ? a.getInt(attr, -1) : id;
                }
            }
            if (name != null && type != null && value != null) {
                custom.put(name, new ConstraintCustomAttribute(name, method, type, value));
            }
        } finally {
            a.recycle();
        }
    }
}
