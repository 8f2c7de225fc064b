/*
 * Holds one dream record with an ID, a name, integer delete and complete flags and an experience
 * value, set by the all-field constructor or the setters. Unlike Aim it defines no ordering.
 */
package jalrenor.model;

/*
 * 「夢」のモデルクラス
 */
public class Dream implements Model {
    /*
     * Fields
     */
    private int dreamID;

    private String name;

    private int deleteFlag;

    private int completeFlag;

    private int expValue;

    /*
     * Constructors
     */
    public Dream() {

    }

    /**
     * Arguments are stored in the order given with no checks, so a null name is accepted here.
     */
    public Dream(final int dreamID, final String name, final int deleteFlag,
            final int completeFlag, final int expValue) {
        this.dreamID = dreamID;
        this.name = name;
        this.deleteFlag = deleteFlag;
        this.completeFlag = completeFlag;
        this.expValue = expValue;
    }

    /*
     * Getter/Setter Methods
     */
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

    public int getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(final int deleteFlag) {
        this.deleteFlag = deleteFlag;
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

    @Override
    public boolean equals(final Object obj) {
        // Equality covers name, deleteFlag, expValue and completeFlag only; dreamID is not
        // compared, so two records with different IDs but the same content are equal. this.name
        // must be non-null or a NullPointerException is thrown.
        if (obj instanceof Dream) {
            final Dream dream = (Dream) obj;
            boolean status = this.name.equals(dream.name);
            status = status && this.deleteFlag == dream.deleteFlag;
            status = status && this.expValue == dream.expValue;
            status = status && this.completeFlag == dream.completeFlag;
            return status;
        }
        return false;
    }

}
