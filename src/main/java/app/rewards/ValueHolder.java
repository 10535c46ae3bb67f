package app.rewards;

/**
 * Class representing a list item
 */
public final class ValueHolder {
    /**
     * LinkAdapter reads this for the row at the same list index.
     */
    public String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
