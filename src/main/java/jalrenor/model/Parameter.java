/*
 * Plain data holder for one parameter row: an integer ID, a name and a descriptive text, exposed
 * through getters and setters with no checks, and typed as a Model.
 */
package jalrenor.model;

/*
 * 「パラメータ」のモデルクラス
 */
public class Parameter implements Model {
    /*
     * Fields
     */
    private int parameterID;

    private String name;

    /** パラメータの説明 */
    private String definition;

    /*
     * Constructors
     */
    public Parameter() {
    }

    /**
     * Stores the three values exactly as given; the no-argument constructor instead leaves the ID
     * at 0 and both strings null until the setters run.
     */
    public Parameter(final int parameterID, final String name, final String definition) {
        this.parameterID = parameterID;
        this.name = name;
        this.definition = definition;
    }

    /*
     * Getter/Setter Methods
     */
    public int getParameterID() {
        return this.parameterID;
    }

    public void setParameterID(final int parameterID) {
        this.parameterID = parameterID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDefinition() {
        return this.definition;
    }

    public void setDefinition(final String definition) {
        this.definition = definition;
    }

}
