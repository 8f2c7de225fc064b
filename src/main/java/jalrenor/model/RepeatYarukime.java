/*
 * Holds one RepeatYarukime record: its own ID, a yarukimeID, a deadline string and a completion
 * flag. Equality tolerates null deadlines through Objects.equals, and the class defines no
 * ordering. PerfectYarukime reads this deadline when the paired Yarukime's frequency is non-zero.
 */
package jalrenor.model;

import java.util.Objects;

public class RepeatYarukime implements Model {

    /*
     * Fields
     */
    private int repeatYarukimeID;

    private int yarukimeID;

    private String deadline;

    /** 未達成 → 0, 達成済 → 1 */
    private int completeFlag;

    /*
     * Constructors
     */
    public RepeatYarukime() {
    }

    /**
     * Stores the four values unchecked; completeFlag follows the 0/1 convention noted on the
     * field, but any int is accepted.
     */
    public RepeatYarukime(final int repeatYarukimeID, final int yarukimeID, final String deadline, final int completeFlag) {
        this.repeatYarukimeID = repeatYarukimeID;
        this.yarukimeID = yarukimeID;
        this.deadline = deadline;
        this.completeFlag = completeFlag;
    }

    /*
     * Override Methods
     */
    @Override
    public boolean equals(final Object obj) {
        // All four fields must match; deadline may be null on either side.
        if (obj instanceof RepeatYarukime) {
            final RepeatYarukime rYarukime = (RepeatYarukime) obj;
            boolean status = this.repeatYarukimeID == rYarukime.repeatYarukimeID;
            status = status && this.yarukimeID == rYarukime.yarukimeID;
            status = status && Objects.equals(this.deadline, rYarukime.deadline);
            status = status && this.completeFlag == rYarukime.completeFlag;
            return status;
        }
        return false;
    }

    /*
     * Getter/Setter Methods
     */
    public int getRepeatYarukimeID() {
        return this.repeatYarukimeID;
    }

    public void setRepeatYarukimeID(final int repeatYarukimeID) {
        this.repeatYarukimeID = repeatYarukimeID;
    }

    public int getYarukimeID() {
        return this.yarukimeID;
    }

    public void setYarukimeID(final int yarukimeID) {
        this.yarukimeID = yarukimeID;
    }

    /**
     * Returns null when the no-arg constructor was used and no deadline was set;
     * PerfectYarukime.compareTo then fails inside Integer.parseInt.
     */
    public String getDeadline() {
        return this.deadline;
    }

    public void setDeadline(final String deadline) {
        this.deadline = deadline;
    }

    public int getCompleteFlag() {
        return this.completeFlag;
    }

    public void setCompleteFlag(final int completeFlag) {
        this.completeFlag = completeFlag;
    }

}
