/*
 * Holds one goal record with a dreamID, a name, a deadline string, integer delete and complete
 * flags and an experience value. Instances are filled through the all-field constructor or the
 * setters. They are compared for equality field by field and ordered by their deadline read as an
 * integer.
 */
package jalrenor.model;

/*
 * 「目標」のモデルクラス
 */
public class Aim implements Model, Comparable<Aim> {
    /*
     * Fields
     */
    private int aimID;

    private int dreamID;

    private String name;

    /** 完了予定日 */
    private String deadline;

    private int deleteFlag;

    private int completeFlag;

    private int expValue;

    /*
     * Constructors
     */
    public Aim() {
    }

    public Aim(final int aimID, final int dreamID, final String name, final String deadline,
            final int deleteFlag, final int completeFlag, final int expValue) {
        this.aimID = aimID;
        this.dreamID = dreamID;
        this.name = name;
        this.deadline = deadline;
        this.deleteFlag = deleteFlag;
        this.completeFlag = completeFlag;
        this.expValue = expValue;
    }

    /*
     * Override Methods
     */
    @Override
    public boolean equals(final Object obj) {
        // Every one of the seven fields must match; name and deadline are compared by calling
        // equals on this object's values, so both must be non-null here or a NullPointerException
        // is thrown.
        if (obj instanceof Aim) {
            final Aim aim = (Aim) obj;
            boolean status = this.aimID == aim.aimID;
            status = status && this.dreamID == aim.dreamID;
            status = status && this.name.equals(aim.name);
            status = status && this.deadline.equals(aim.deadline);
            status = status && this.deleteFlag == aim.deleteFlag;
            status = status && this.completeFlag == aim.completeFlag;
            status = status && this.expValue == aim.expValue;
            return status;
        }
        return false;
    }

    /*
     * Getter/Setter Methods
     */
    public int getAimID() {
        return this.aimID;
    }

    public void setAimID(final int aimID) {
        this.aimID = aimID;
    }

    public int getDreamID() {
        return this.dreamID;
    }

    public void setDreamID(final int dreamID) {
        this.dreamID = dreamID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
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

    public int getCompleteFlag() {
        return this.completeFlag;
    }

    public void setCompleteFlag(final int completeFlag) {
        this.completeFlag = completeFlag;
    }

    public int getExpValue() {
        return this.expValue;
    }

    public void setExpValue(final int expValue) {
        this.expValue = expValue;
    }

    @Override
    public int compareTo(final Aim o) {
        // Deadlines are compared as integers, not as text: for "12" against "5" parseInt gives 12
        // > 5, so this returns 1, whereas a string comparison would put "12" first. A null,
        // non-numeric or out-of-int-range deadline on either side throws NumberFormatException.
        if (Integer.parseInt(this.deadline) > Integer.parseInt(o.deadline)) {
            return 1;
        }
        if (Integer.parseInt(this.deadline) < Integer.parseInt(o.deadline)) {
            return -1;
        }

        return 0;
    }

}
