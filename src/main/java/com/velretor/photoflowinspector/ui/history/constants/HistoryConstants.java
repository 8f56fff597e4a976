/*
 * Groups four fixed int constants in a final class with no state or behavior.
 */
package com.velretor.photoflowinspector.ui.history.constants;

public final class HistoryConstants {
    public static final int FIRST_CODE = 895242317;
    public static final int SECOND_CODE = -1124731270;
    public static final int THIRD_CODE = 413737984;
    public static final int FOURTH_CODE = -1355983131;
}
