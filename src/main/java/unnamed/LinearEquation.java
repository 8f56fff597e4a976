/*
 * Holds one row of a linear constraint system in the form pivot = constant + sum of coefficient
 * times variable, with the coefficients kept in a SparseVariableList. Rows are built by the
 * createRow methods. A pivot is chosen with pickPivotExcluding and installed by setPivotVariable,
 * which rescales the row. Other rows are folded in by addRow, and known values by
 * substituteVariable. Both folding steps set isSolved and raise linearSystem.changed once the
 * variable list is empty; addRow also requires a pivot.
 */
package unnamed;

import java.util.ArrayList;

public class LinearEquation {
    public final SparseVariableList variables;
    /**
     * Stays null until setPivotVariable runs; toString prints it as 0 while absent.
     */
    public SolverVariable pivot = null;
    public boolean isSolved = false;
    public float constant = 0.0f;
    public final ArrayList history = new ArrayList();

    public LinearEquation(DecoderFactory2 arrayRowFactory) {
        this.variables = new SparseVariableList(this, arrayRowFactory);
    }

    public final void setEqualTo(LinearSystem linearSystem, int i) {
        SolverVariable rowVariable = linearSystem.getRowVariable(i);
        this.variables.put(rowVariable, 1.0f);
        this.variables.put(linearSystem.getRowVariable(i), -1.0f);
    }

    /**
     * Worked signs: margin 5 gives constant 5 with first −1, second +1 and third +1. Margin −5
     * gives constant 5 with every sign flipped. Margin 0 leaves the constant untouched.
     */
    public final void createRowGreaterThan(SolverVariable first, SolverVariable second, SolverVariable third, int margin) {
        boolean negative;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }
            else {
                negative = false;
            }
            this.constant = margin;
        }
        else {
            negative = false;
        }
        SparseVariableList variables = this.variables;
        if (!negative) {
            variables.put(first, -1.0f);
            this.variables.put(second, 1.0f);
            this.variables.put(third, 1.0f);
        }
        else {
            variables.put(first, 1.0f);
            this.variables.put(second, -1.0f);
            this.variables.put(third, -1.0f);
        }
    }

    /**
     * Works like createRowGreaterThan except that third takes the same sign as first: margin 5
     * gives first −1, second +1 and third −1.
     */
    public final void createRowLowerThan(SolverVariable first, SolverVariable second, SolverVariable third, int margin) {
        boolean negative;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }
            else {
                negative = false;
            }
            this.constant = margin;
        }
        else {
            negative = false;
        }
        SparseVariableList variables = this.variables;
        if (!negative) {
            variables.put(first, -1.0f);
            this.variables.put(second, 1.0f);
            this.variables.put(third, -1.0f);
        }
        else {
            variables.put(first, 1.0f);
            this.variables.put(second, -1.0f);
            this.variables.put(third, 1.0f);
        }
    }

    public SolverVariable pickPivot(boolean[] excluded) {
        return this.pickPivotExcluding(excluded, null);
    }

    /**
     * True only when there is no pivot, the constant is zero and no coefficients are stored.
     */
    public boolean isEmpty() {
        return this.pivot == null && this.constant == 0.0f && this.variables.getCurrentSize() == 0;
    }

    /**
     * Scans for the most negative coefficient among variables of type 3 or 4 that are neither
     * flagged by id in excluded nor equal to skipped. minValue starts at 0, so non-negative
     * coefficients never qualify, and null means there was no candidate. Example: −2 on a type 3
     * variable, −5 on a type 1 variable and −1 on a type 4 variable returns the type 3 variable.
     * When excluded is given, it must be long enough to index every candidate id.
     */
    public final SolverVariable pickPivotExcluding(boolean[] excluded, SolverVariable skipped) {
        int size = this.variables.getCurrentSize();
        SolverVariable variable = null;
        float minValue = 0.0f;
        for (int i = 0; i < size; ++i) {
            float valueAt = this.variables.getVariableValue(i);
            if (valueAt < 0.0f) {
                final SolverVariable candidate = this.variables.getVariable(i);
                if ((excluded == null || !excluded[candidate.id]) && candidate != skipped) {
                    final int type = candidate.type;
                    if ((type == 3 || type == 4) && valueAt < minValue) {
                        minValue = valueAt;
                        variable = candidate;
                    }
                }
            }
        }
        return variable;
    }

    public final void setPivotVariable(SolverVariable solverVariable) {
        // Before the new pivot is taken, any existing pivot is moved back into the list with
        // coefficient −1 and its index is cleared.
        SolverVariable pivot = this.pivot;
        if (pivot != null) {
            this.variables.put(pivot, -1.0f);
            this.pivot.index = -1;
            this.pivot = null;
        }
        // Removing the variable returns its coefficient, and negating that gives the divisor that
        // brings the new pivot to coefficient 1. Example: coefficient 2 and constant 6 give factor
        // −2, so the constant becomes −3 and every remaining coefficient is halved and negated.
        final float factor = this.variables.remove(solverVariable, true) * -1.0f;
        this.pivot = solverVariable;
        // A factor of 1 means the row is already normalized.
        if (factor == 1.0f) {
            return;
        }
        this.constant /= factor;
        final SparseVariableList variables2 = this.variables;
        int index = variables2.head;
        int counter = 0;
        // divide every stored coefficient by the factor, walking the linked entries
        while (index != -1 && counter < variables2.count) {
            variables2.values[index] /= factor;
            index = variables2.nextIndexes[index];
            ++counter;
        }
    }

    public final void substituteVariable(final LinearSystem linearSystem, final SolverVariable solverVariable, final boolean updateRows) {
        // Variables that are not restricted are left alone.
        if (solverVariable.isRestricted) {
            final float value = this.variables.get(solverVariable);
            // Folds the known value into the constant; for example, coefficient 3 on a variable of
            // value 4 adds 12.
            this.constant += value * solverVariable.value;
            this.variables.remove(solverVariable, updateRows);
            if (updateRows) {
                solverVariable.removeFromRows(this);
            }
            if (this.variables.getCurrentSize() == 0) {
                this.isSolved = true;
                linearSystem.changed = true;
            }
        }
    }

    /**
     * Eliminates the other row's pivot from this row by substitution. With c as that pivot's
     * coefficient here, the pivot is removed, and c times each of the other row's coefficients and
     * its constant are added. Example: 2·p here with p = 1 + 3x gives +6x and adds 2 to the
     * constant.
     */
    public void addRow(final LinearSystem linearSystem, final LinearEquation linearEquation, final boolean updateRows) {
        final SparseVariableList variables = this.variables;
        final SolverVariable pivot = linearEquation.pivot;
        final float valueOf = variables.get(pivot);
        this.variables.remove(linearEquation.pivot, updateRows);
        final SparseVariableList variables2 = linearEquation.variables;
        int n = 0;
        int size;
        for (size = variables2.getCurrentSize(); n < size; ++n) {
            final SolverVariable variable = variables2.getVariable(n);
            this.variables.add(variable, variables2.get(variable) * valueOf, updateRows);
        }
        this.constant += valueOf * linearEquation.constant;
        if (updateRows) {
            linearEquation.pivot.removeFromRows(this);
        }
        // Unlike substituteVariable, this never marks a row without a pivot as solved.
        if (this.pivot != null && this.variables.getCurrentSize() == 0) {
            this.isSolved = true;
            linearSystem.changed = true;
        }
    }

    @Override
    public String toString() {
        String s = ((this.pivot == null) ? "0" : ("" + this.pivot)) + " = ";
        boolean hasTerms = false;
        if (this.constant != 0.0f) {
            s = StringConcat.builderOf(s).append(this.constant).toString();
            hasTerms = true;
        }
        final SparseVariableList variables = this.variables;
        for (int count = variables.getCurrentSize(), i = 0; i < count; ++i) {
            final SolverVariable variable = variables.getVariable(i);
            if (variable != null) {
                float coefficient = variables.getVariableValue(i);
                if (coefficient != 0.0f) {
                    final String string = variable.toString();
                    if (!hasTerms) {
                        if (coefficient < 0.0f) {
                            s += "- ";
                            coefficient *= -1.0f;
                        }
                    }
                    else if (coefficient > 0.0f) {
                        s += " + ";
                    }
                    else {
                        s += " - ";
                        coefficient *= -1.0f;
                    }
                    if (coefficient == 1.0f) {
                        s += string;
                    }
                    else {
                        s = s + coefficient + " " + string;
                    }
                    hasTerms = true;
                }
            }
        }
        if (!hasTerms) {
            return s + "0.0";
        }
        return s;
    }
}
