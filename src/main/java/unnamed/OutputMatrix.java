package unnamed;

/**
 * A model output read as rows of values. The values are stored either row by row or, when
 * transposed, column by column, so both [rows, cols] and [cols, rows] tensors read the same way.
 * It also keeps the highest scores seen while parsing.
 */
public final class OutputMatrix {
    public final float[] values;
    public final int rowCount;
    public final int columnCount;
    public final boolean transposed;
    public float maxObjectness;
    public float maxClassScore;
    public float maxTargetScore;

    public OutputMatrix(float[] values, int rowCount, int columnCount, boolean transposed) {
        this.values = values;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.transposed = transposed;
    }

    public final float get(int row, int column) {
        int index = transposed ? column * rowCount + row : row * columnCount + column;
        return index >= 0 && index < values.length ? values[index] : 0f;
    }

    public final void trackScores(float objectness, float classScore) {
        maxObjectness = Math.max(maxObjectness, objectness);
        maxClassScore = Math.max(maxClassScore, classScore);
    }
}
