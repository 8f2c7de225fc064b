/*
 * Holds one milestone record with an aimID, a name, a deadline string, delete and complete flags
 * and an experience value. Equality compares all seven fields. The natural ordering sorts
 * milestones by deadline read as an integer, the same way Aim orders aims.
 */
package jalrenor.model;

/*
 * 「足がかり」のモデルクラス
 */
public class Milestone implements Model, Comparable<Milestone> {
    /*
     * Fields
     */
    private int milestoneID;

    private int aimID;

    private String name;

    /** 完了予定日 */
    private String deadline;

    private int deleteFlag;

    private int completeFlag;

    private int expValue;

    /*
     * Constructors
     */
    public Milestone() {

    }

    /**
     * Values are stored as given; deadline has to hold digits only for ordering to work, because
     * compareTo parses it with Integer.parseInt.
     */
    public Milestone(final int milestoneID, final int aimID, final String name, final String deadline,
            final int deleteFlag, final int completeFlag, final int expValue) {
        this.milestoneID = milestoneID;
        this.aimID = aimID;
        this.name = name;
        this.deadline = deadline;
        this.deleteFlag = deleteFlag;
        this.completeFlag = completeFlag;
        this.expValue = expValue;
    }

    /*
     * Getter/Setter Methods
     */
    public int getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(final int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getMilestoneID() {
        return this.milestoneID;
    }

    public void setMilestoneID(final int milestoneID) {
        this.milestoneID = milestoneID;
    }

    public int getAimID() {
        return this.aimID;
    }

    public void setAimID(final int aimID) {
        this.aimID = aimID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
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
    public boolean equals(final Object obj) {
        // rc stays false unless obj is a Milestone and every field matches; the name and deadline
        // checks call equals on obj's values, so obj's name and deadline must be non-null, unlike
        // Aim where this object's must be.
        boolean rc = false;
        if (obj instanceof Milestone) {
            if (((Milestone) obj).milestoneID == this.milestoneID
                    && ((Milestone) obj).aimID == this.aimID
                    && ((Milestone) obj).name.equals(this.name)
                    && ((Milestone) obj).deadline.equals(this.deadline)
                    && ((Milestone) obj).deleteFlag == this.deleteFlag
                    && ((Milestone) obj).completeFlag == this.completeFlag
                    && ((Milestone) obj).expValue == this.expValue) {
                rc = true;
            }
        }
        return rc;
    }

    @Override
    public int compareTo(final Milestone o) {
        // Each deadline is parsed twice, once per test; with "3" against "3" neither test fires
        // and 0 is returned, so equal deadlines tie whatever the other fields hold. parseInt
        // throws NumberFormatException for null or non-numeric deadlines.
        if (Integer.parseInt(this.deadline) > Integer.parseInt(o.deadline)) {
            return 1;
        }
        if (Integer.parseInt(this.deadline) < Integer.parseInt(o.deadline)) {
            return -1;
        }

        return 0;
    }

}
