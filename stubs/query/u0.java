// Stands in for the database's book of event registrations.
package query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class u0 {
    public static final u0 b = new u0();

    public final Map<Registration, List<Registration>> a = new HashMap<>();
}
