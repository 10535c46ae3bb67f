// Stands in for the database's book of event registrations.
package query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RegistrationManager {
    public static final RegistrationManager instance = new RegistrationManager();

    public final Map<Registration, List<Registration>> registrations = new HashMap<>();
}
