// Stands in for the database's value mapper.
package mapping;

public final class ValueConverter {
    /** Any stored value is given as text when a String is asked for. */
    public static <T> T convert(Object value, Class<T> type) {
        return type.cast(type == String.class && value != null ? String.valueOf(value) : value);
    }
}
