/*
 * Each entry occupies one slot across the variables, values and nextIndexes arrays. head and
 * nextIndexes link the slots in ascending variable id, whatever their physical order. New slots
 * are taken after tail until full is set. After that, a slot marked -1 is reused, and only when
 * none is free are the arrays doubled. Every insertion and removal also updates the variable's
 * inRowCount and its row membership through cache, keeping both sides in step.
 */
package unnamed;

import java.util.Arrays;

/**
 * Coefficients of solver variables, kept as a linked list over parallel arrays ordered by variable id.
 */
public final class SparseVariableList {
    /**
     * Mirrors the array length; it starts at 8 and doubles on growth.
     */
    public int capacity;
    public int count;
    /**
     * Set once tail reaches the last slot; from then on, new entries must reuse a freed slot or
     * grow the arrays.
     */
    public boolean full;
    /**
     * Slot of the smallest id, or -1 when the list is empty.
     */
    public int head;
    public int[] nextIndexes;
    /**
     * Last slot handed out in sequence, or, while full, a freed slot to try first.
     */
    public int tail;
    public final LinearEquation cache;
    public final DecoderFactory2 owner;
    /**
     * Variable id per slot; remove writes -1 to mark a slot free for reuse.
     */
    public int[] variables;
    public float[] values;

    public SparseVariableList(LinearEquation cache, DecoderFactory2 owner) {
        count = 0;
        capacity = 8;
        variables = new int[capacity];
        nextIndexes = new int[capacity];
        values = new float[capacity];
        head = -1;
        tail = -1;
        full = false;
        this.cache = cache;
        this.owner = owner;
    }

    /**
     * Adds value to the variable's coefficient. Magnitudes under 0.001 are ignored, and a sum that
     * lands inside that band unlinks the entry. removeFromVariable decides whether the variable is
     * also taken out of the row through cache.
     */
    public void add(SolverVariable solverVariable, float value, boolean removeFromVariable) {
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        int index = head;
        // An empty list always starts over in slot 0.
        if (index == -1) {
            head = 0;
            values[0] = value;
            variables[0] = solverVariable.id;
            nextIndexes[0] = -1;
            solverVariable.inRowCount++;
            solverVariable.addToRow(cache);
            count++;
            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
            return;
        }
        int current = index;
        int previous = -1;
        // The walk is capped at count steps. Because ids ascend, previous ends at the last node
        // with a smaller id, which is the insertion point that keeps the order.
        for (int i = 0; current != -1 && i < count; i++) {
            if (variables[current] == solverVariable.id) {
                float oldValue = values[current] + value;
                if (oldValue > -0.001f && oldValue < 0.001f) {
                    oldValue = 0.0f;
                }
                values[current] = oldValue;
                if (oldValue == 0.0f) {
                    if (current == head) {
                        head = nextIndexes[current];
                    } else {
                        nextIndexes[previous] = nextIndexes[current];
                    }
                    if (removeFromVariable) {
                        solverVariable.removeFromRow(cache);
                    }
                    // When full, the freed slot becomes tail so the next insertion tries it first.
                    if (full) {
                        tail = current;
                    }
                    solverVariable.inRowCount--;
                    count--;
                    return;
                }
                return;
            }
            if (variables[current] < solverVariable.id) {
                previous = current;
            }
            current = nextIndexes[current];
        }
        // Not found, so a slot is chosen: the next sequential slot, or, when full, the tail slot
        // if it is marked -1. Otherwise a scan looks for any -1 slot, provided count shows that
        // one should exist.
        int freeIndex = tail + 1;
        if (full) {
            if (variables[tail] == -1) {
                freeIndex = tail;
            } else {
                freeIndex = variables.length;
            }
        }
        if (freeIndex >= variables.length && count < variables.length) {
            int scan = 0;
            while (true) {
                if (scan >= variables.length) {
                    break;
                } else if (variables[scan] == -1) {
                    freeIndex = scan;
                    break;
                } else {
                    scan++;
                }
            }
        }
        // No free slot remains, so the arrays double. For example, capacity 8 becomes 16, the new
        // entry goes to slot 8, and tail ends at 8 with full cleared.
        if (freeIndex >= variables.length) {
            freeIndex = variables.length;
            capacity *= 2;
            full = false;
            tail = freeIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndexes = Arrays.copyOf(nextIndexes, capacity);
        }
        variables[freeIndex] = solverVariable.id;
        values[freeIndex] = value;
        // The entry is linked after previous, or in front of head when every existing id is
        // larger.
        if (previous != -1) {
            nextIndexes[freeIndex] = nextIndexes[previous];
            nextIndexes[previous] = freeIndex;
        } else {
            nextIndexes[freeIndex] = head;
            head = freeIndex;
        }
        solverVariable.inRowCount++;
        solverVariable.addToRow(cache);
        count++;
        if (!full) {
            tail++;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    /**
     * Takes each listed variable out of the row, looking it up by id in owner.solverVariables,
     * then resets the list. Slots are not wiped; with tail reset, insertion restarts at slot 0.
     */
    public void clear() {
        int current = head;
        int i = 0;
        while (current != -1 && i < count) {
            SolverVariable var = ((SolverVariable[]) owner.solverVariables)[variables[current]];
            if (var != null) {
                var.removeFromRow(cache);
            }
            current = nextIndexes[current];
            i++;
        }
        head = -1;
        tail = -1;
        full = false;
        count = 0;
    }

    /**
     * Linear walk; an absent variable reads as 0.
     */
    public float get(SolverVariable solverVariable) {
        int current = head;
        int i = 0;
        while (current != -1 && i < count) {
            if (variables[current] == solverVariable.id) {
                return values[current];
            }
            current = nextIndexes[current];
            i++;
        }
        return 0.0f;
    }

    public int getCurrentSize() {
        return count;
    }

    /**
     * index counts list positions in ascending id order, not slots; an index out of range gives
     * null.
     */
    public SolverVariable getVariable(int index) {
        int current = head;
        int i = 0;
        while (current != -1 && i < count) {
            if (i == index) {
                return ((SolverVariable[]) owner.solverVariables)[variables[current]];
            }
            current = nextIndexes[current];
            i++;
        }
        return null;
    }

    /**
     * Same position rule as getVariable; an index out of range gives 0.
     */
    public float getVariableValue(int index) {
        int current = head;
        int i = 0;
        while (current != -1 && i < count) {
            if (i == index) {
                return values[current];
            }
            current = nextIndexes[current];
            i++;
        }
        return 0.0f;
    }

    /**
     * Sets rather than adds. An exact 0 removes the entry and takes the variable out of the row.
     * Any other value is stored without the 0.001 threshold. An existing entry is simply
     * overwritten, leaving inRowCount unchanged.
     */
    public void put(SolverVariable solverVariable, float value) {
        if (value == 0.0f) {
            remove(solverVariable, true);
            return;
        }
        int index = head;
        if (index == -1) {
            head = 0;
            values[0] = value;
            variables[0] = solverVariable.id;
            nextIndexes[0] = -1;
            solverVariable.inRowCount++;
            solverVariable.addToRow(cache);
            count++;
            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int current = index;
        int previous = -1;
        for (int i = 0; current != -1 && i < count; i++) {
            if (variables[current] == solverVariable.id) {
                values[current] = value;
                return;
            }
            if (variables[current] < solverVariable.id) {
                previous = current;
            }
            current = nextIndexes[current];
        }
        int freeIndex = tail + 1;
        if (full) {
            if (variables[tail] == -1) {
                freeIndex = tail;
            } else {
                freeIndex = variables.length;
            }
        }
        if (freeIndex >= variables.length && count < variables.length) {
            int scan = 0;
            while (true) {
                if (scan >= variables.length) {
                    break;
                } else if (variables[scan] == -1) {
                    freeIndex = scan;
                    break;
                } else {
                    scan++;
                }
            }
        }
        if (freeIndex >= variables.length) {
            freeIndex = variables.length;
            capacity *= 2;
            full = false;
            tail = freeIndex - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndexes = Arrays.copyOf(nextIndexes, capacity);
        }
        variables[freeIndex] = solverVariable.id;
        values[freeIndex] = value;
        if (previous != -1) {
            nextIndexes[freeIndex] = nextIndexes[previous];
            nextIndexes[previous] = freeIndex;
        } else {
            nextIndexes[freeIndex] = head;
            head = freeIndex;
        }
        solverVariable.inRowCount++;
        solverVariable.addToRow(cache);
        int newCount = count + 1;
        count = newCount;
        if (!full) {
            tail++;
        }
        // Unlike add, put also marks the list full as soon as count reaches the array length.
        if (newCount >= variables.length) {
            full = true;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    /**
     * Unlinks the variable and returns its old coefficient, or 0 if it is absent. The slot is
     * marked -1 so that the free-slot search in add and put can reuse it; its value stays in place
     * for the return.
     */
    public float remove(SolverVariable solverVariable, boolean removeFromVariable) {
        int current = head;
        if (current != -1) {
            int i = 0;
            int previous = -1;
            while (current != -1 && i < count) {
                if (variables[current] == solverVariable.id) {
                    if (current == head) {
                        head = nextIndexes[current];
                    } else {
                        nextIndexes[previous] = nextIndexes[current];
                    }
                    if (removeFromVariable) {
                        solverVariable.removeFromRow(cache);
                    }
                    solverVariable.inRowCount--;
                    count--;
                    variables[current] = -1;
                    if (full) {
                        tail = current;
                    }
                    return values[current];
                }
                previous = current;
                current = nextIndexes[current];
                i++;
            }
        }
        return 0.0f;
    }

    @Override
    public String toString() {
        String result = "";
        int current = head;
        int i = 0;
        while (current != -1 && i < count) {
            result = result + " -> ";
            result = result + values[current] + " : ";
            result = result + ((SolverVariable[]) owner.solverVariables)[variables[current]];
            current = nextIndexes[current];
            i++;
        }
        return result;
    }
}
