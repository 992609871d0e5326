/*
 * Holds definitions shared by the live-room code; currently only the custom-field operation kinds.
 */
package www.bjanir.haoyu.edu.ui.home.live.entity;

/**
 * Shared definitions of the live room.
 */
public class MLVBCommonDef {

    /**
     * How a room custom field is changed: set to the value, increased or decreased by it.
     */
    public enum CustomFieldOp {
        SET, INC, DEC
    }
}
