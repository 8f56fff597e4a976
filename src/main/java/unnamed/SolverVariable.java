package unnamed;

import java.util.ArrayList;

/**
 * A variable of the linear system: its id and type, the solved value, the row it is the pivot of
 * (index, -1 for none), and the rows it appears in.
 */
public final class SolverVariable {
    public int id = -1;
    public int type;
    public float value;
    public int index = -1;
    public int inRowCount;
    public boolean isRestricted;
    private final ArrayList<LinearEquation> rows = new ArrayList<>();

    public SolverVariable(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public void addToRow(LinearEquation row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public void removeFromRow(LinearEquation row) {
        rows.remove(row);
    }

    /** Removes this variable from every row but the given one, which now defines it. */
    public void removeFromRows(LinearEquation definition) {
        for (LinearEquation row : new ArrayList<>(rows)) {
            if (row != definition) {
                rows.remove(row);
            }
        }
        inRowCount = rows.size();
    }
}
