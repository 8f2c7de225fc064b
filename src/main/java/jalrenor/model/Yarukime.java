/*
 * Holds one Yarukime record: its ID, a milestoneID, a name, the parameterID it raises, an
 * experience value, a completion flag and day, a delete flag, a deadline and a frequency.
 * frequency 0 marks a non-repeating entry, and PerfectYarukime relies on that value to choose
 * between this deadline and a paired RepeatYarukime's. Equality compares all ten fields with
 * null-tolerant string checks, and the class defines no ordering of its own.
 */
package jalrenor.model;

import java.util.Objects;

/*
 * やるきちのモデルクラス
 */
public class Yarukime implements Model {
    /*
     * Fields
     */
    private int yarukimeID;

    /** 足がかりに対する外部キー */
    private int milestoneID;

    private String name;

    /** 上げるパラメータのID */
    private int parameterID;

    private int expValue;

    /** 未達成 → 0, 達成済 → 1 */
    private int completeFlag;

    /**
     * Held as a string; null until it is set (no-arg constructor).
     */
    private String completeDay;

    private int deleteFlag;

    /**
     * Parsed as an integer by PerfectYarukime only when frequency is 0, so it must then hold
     * digits only; for other frequencies the paired RepeatYarukime's deadline is used instead.
     */
    private String deadline;

    /** 0:繰り返さない */
    private int frequency;

    /*
     * Constructors
     */
    public Yarukime() {
    }

    /**
     * Ten arguments in field order, three String and seven int; completeDay and deadline are both
     * Strings, so swapping them compiles without error.
     */
    public Yarukime(final int yarukimeID, final int milestoneID, final String name, final int parameterID, final int expValue,
            final int completeFlag, final String completeDay, final int deleteFlag, final String deadline, final int frequency) {
        this.yarukimeID = yarukimeID;
        this.milestoneID = milestoneID;
        this.name = name;
        this.parameterID = parameterID;
        this.expValue = expValue;
        this.completeFlag = completeFlag;
        this.completeDay = completeDay;
        this.deleteFlag = deleteFlag;
        this.deadline = deadline;
        this.frequency = frequency;
    }

    /*
     * Override Methods
     */
    @Override
    public boolean equals(final Object obj) {
        // All ten fields must match; name, completeDay and deadline may be null on either side.
        if (obj instanceof Yarukime) {
            final Yarukime yarukime = (Yarukime) obj;
            boolean status = this.yarukimeID == yarukime.yarukimeID;
            status = status && this.milestoneID == yarukime.milestoneID;
            status = status && Objects.equals(this.name, yarukime.name);
            status = status && this.parameterID == yarukime.parameterID;
            status = status && this.expValue == yarukime.expValue;
            status = status && this.completeFlag == yarukime.completeFlag;
            status = status && Objects.equals(this.completeDay, yarukime.completeDay);
            status = status && this.deleteFlag == yarukime.deleteFlag;
            status = status && Objects.equals(this.deadline, yarukime.deadline);
            status = status && this.frequency == yarukime.frequency;
            return status;
        }
        return false;
    }

    /*
     * Getter/Setter Methods
     */
    public int getYarukimeID() {
        return this.yarukimeID;
    }

    public void setYarukimeID(final int yarukimeID) {
        this.yarukimeID = yarukimeID;
    }

    public int getMilestoneID() {
        return this.milestoneID;
    }

    public void setMilestoneID(final int milestoneID) {
        this.milestoneID = milestoneID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getParameterID() {
        return this.parameterID;
    }

    public void setParameterID(final int parameterID) {
        this.parameterID = parameterID;
    }

    public int getExpValue() {
        return this.expValue;
    }

    public void setExpValue(final int expValue) {
        this.expValue = expValue;
    }

    public int getCompleteFlag() {
        return this.completeFlag;
    }

    /**
     * Accepts any int; only the 0/1 convention noted on the field gives it meaning, and equals
     * compares it exactly.
     */
    public void setCompleteFlag(final int completeFlag) {
        this.completeFlag = completeFlag;
    }

    public String getCompleteDay() {
        return this.completeDay;
    }

    public void setCompleteDay(final String completeDay) {
        this.completeDay = completeDay;
    }

    public int getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(final int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDeadline() {
        return this.deadline;
    }

    public void setDeadline(final String deadline) {
        this.deadline = deadline;
    }

    public int getFrequency() {
        return this.frequency;
    }

    /**
     * No range check; a negative frequency is also treated as repeating by PerfectYarukime.
     */
    public void setFrequency(final int frequency) {
        this.frequency = frequency;
    }
}
