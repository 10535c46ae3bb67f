// Stands in for the database's assertion helper.
package s4;

public final class k_2 {
    public static void b(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }
}
