package unnamed;

import java.util.ArrayList;

/** The variables of a linear system by row; changed is set whenever a row is updated. */
public final class LinearSystem {
    private final ArrayList<SolverVariable> rowVariables = new ArrayList<>();
    public boolean changed;

    /** The variable of row i, created on first request. */
    public SolverVariable getRowVariable(int i) {
        while (rowVariables.size() <= i) {
            rowVariables.add(new SolverVariable(rowVariables.size(), 0));
        }
        return rowVariables.get(i);
    }
}
