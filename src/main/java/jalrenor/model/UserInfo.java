/*
 * Holds a user's profile: ID, name, password, Twitter ID and password, avatar type, experience
 * value and six integer parameters. AppStarter reads the password of the first stored record to
 * decide whether login starts in first-boot mode. Values are set through the thirteen-argument
 * constructor or the setters, and equals compares every field except avatarType.
 */
package jalrenor.model;

/*
 * ユーザ情報のモデルクラス
 */
public class UserInfo implements Model {
    /*
     * Fields
     */
    private int userID;
    private String name;
    /**
     * Read by AppStarter on the first record; a null value there makes startup fail and exit with
     * status 1.
     */
    private String password;
    private String twitterID;
    private String twitterPass;
    private String avatarType;
    private int expValue;
    /**
     * parameter1 to parameter6 are plain integers here; the constructor fills them in the same
     * order.
     */
    private int parameter1;
    private int parameter2;
    private int parameter3;
    private int parameter4;
    private int parameter5;
    private int parameter6;

    /*
     * Constructors
     */
    public UserInfo() {

    }

    /**
     * Argument order matters because the four strings and the seven trailing ints share types;
     * swapping two adjacent ints or Strings compiles and stores values in the wrong fields.
     */
    public UserInfo(final int userID, final String name, final String password, final String twitterID, final String twitterPass,
            final String avatarType, final int expValue, final int parameter1, final int parameter2, final int parameter3,
            final int parameter4, final int parameter5, final int parameter6) {
        this.userID = userID;
        this.name = name;
        this.password = password;
        this.twitterID = twitterID;
        this.twitterPass = twitterPass;
        this.avatarType = avatarType;
        this.expValue = expValue;
        this.parameter1 = parameter1;
        this.parameter2 = parameter2;
        this.parameter3 = parameter3;
        this.parameter4 = parameter4;
        this.parameter5 = parameter5;
        this.parameter6 = parameter6;
    }

    /*
     * Getter/Setter Methods
     */
    public int getUserID() {
        return this.userID;
    }

    public void setUserID(final int userID) {
        this.userID = userID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public String getTwitterID() {
        return this.twitterID;
    }

    public void setTwitterID(final String twitterID) {
        this.twitterID = twitterID;
    }

    public String getTwitterPass() {
        return this.twitterPass;
    }

    public void setTwitterPass(final String twitterPass) {
        this.twitterPass = twitterPass;
    }

    public String getAvatarType() {
        return this.avatarType;
    }

    public void setAvatarType(final String avatarType) {
        this.avatarType = avatarType;
    }

    public int getExpValue() {
        return this.expValue;
    }

    public void setExpValue(final int expValue) {
        this.expValue = expValue;
    }

    /**
     * The six parameter getters and setters are plain field access with no range checks; any int,
     * including negatives, is kept.
     */
    public int getParameter1() {
        return this.parameter1;
    }

    public void setParameter1(final int parameter1) {
        this.parameter1 = parameter1;
    }

    public int getParameter2() {
        return this.parameter2;
    }

    public void setParameter2(final int parameter2) {
        this.parameter2 = parameter2;
    }

    public int getParameter3() {
        return this.parameter3;
    }

    public void setParameter3(final int parameter3) {
        this.parameter3 = parameter3;
    }

    public int getParameter4() {
        return this.parameter4;
    }

    public void setParameter4(final int parameter4) {
        this.parameter4 = parameter4;
    }

    public int getParameter5() {
        return this.parameter5;
    }

    public void setParameter5(final int parameter5) {
        this.parameter5 = parameter5;
    }

    public int getParameter6() {
        return this.parameter6;
    }

    public void setParameter6(final int parameter6) {
        this.parameter6 = parameter6;
    }

    @Override
    public boolean equals(final Object obj) {
        // rc starts false and is set true only when obj is a UserInfo and all twelve compared
        // fields match.
        boolean rc = false;
        // The string checks call equals on obj's values, so obj's name, password, twitterID and
        // twitterPass must be non-null, while this object's may be null. avatarType is not
        // compared, so two users differing only in avatar type are equal.
        if (obj instanceof UserInfo) {
            if (((UserInfo) obj).userID == this.userID
                    && ((UserInfo) obj).name.equals(this.name)
                    && ((UserInfo) obj).password.equals(this.password)
                    && ((UserInfo) obj).twitterID.equals(this.twitterID)
                    && ((UserInfo) obj).twitterPass.equals(this.twitterPass)
                    && ((UserInfo) obj).expValue == this.expValue
                    && ((UserInfo) obj).parameter1 == this.parameter1
                    && ((UserInfo) obj).parameter2 == this.parameter2
                    && ((UserInfo) obj).parameter3 == this.parameter3
                    && ((UserInfo) obj).parameter4 == this.parameter4
                    && ((UserInfo) obj).parameter5 == this.parameter5
                    && ((UserInfo) obj).parameter6 == this.parameter6) {
                rc = true;
            }
        }
        return rc;
    }
}
