package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Holds the latest state a component reports, as a flow observers can collect. */
public final class FrameMetadataChecker {
    public final MutableStateFlow<Object> state;

    public FrameMetadataChecker(Object initialState) {
        this.state = StateFlowKt.MutableStateFlow(initialState);
    }
}
