// Stand-in for com.honeywell.aidc.TriggerStateChangeEvent of Honeywell's Data Collection SDK
// (AIDC): the hardware trigger was pressed (true) or released (false).
package com.honeywell.aidc;

public class TriggerStateChangeEvent {
    private final boolean state;

    TriggerStateChangeEvent(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }
}
