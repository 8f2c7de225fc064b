/*
 * Pairs a Yarukime with a RepeatYarukime and orders such pairs by the deadline that applies. That
 * is the Yarukime's own deadline when its frequency is 0, and otherwise the RepeatYarukime's
 * deadline.
 */
package jalrenor.model;

public class PerfectYarukime implements Comparable<PerfectYarukime> {
    /*
     * Fields
     */
    Yarukime yarukime;

    RepeatYarukime repeatYarukime;

    /*
     * Getter/Setter Methods
     */
    public Yarukime getYarukime() {
        return this.yarukime;
    }

    public void setYarukime(final Yarukime yarukime) {
        this.yarukime = yarukime;
    }

    public RepeatYarukime getRepeatYarukime() {
        return this.repeatYarukime;
    }

    public void setRepeatYarukime(final RepeatYarukime repeatYarukime) {
        this.repeatYarukime = repeatYarukime;
    }

    @Override
    public int compareTo(final PerfectYarukime other) {

        String thisDeadline = null;
        String otherDeadline = null;

        // yarukime must be set on both sides, and when frequency is non-zero repeatYarukime must
        // be set too, or a NullPointerException follows.
        if (getYarukime().getFrequency() == 0) {
            thisDeadline = getYarukime().getDeadline();
        } else {
            thisDeadline = getRepeatYarukime().getDeadline();
        }
        if (other.getYarukime().getFrequency() == 0) {
            otherDeadline = other.getYarukime().getDeadline();
        } else {
            otherDeadline = other.getRepeatYarukime().getDeadline();
        }

        // Example: a frequency-0 entry with deadline "7" against a repeating entry whose
        // RepeatYarukime deadline is "10" gives 7 < 10, so this returns -1.
        if (Integer.parseInt(thisDeadline) > Integer.parseInt(otherDeadline)) {
            return 1;
        }
        if (Integer.parseInt(thisDeadline) < Integer.parseInt(otherDeadline)) {
            return -1;
        }

        return 0;
    }

}
