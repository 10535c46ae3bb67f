// Stands in for the database's event registration base.
package query;

import events.ListenError;
import view.Event.EventType;
import view.EventRecord;
import view.EventRequest;
import view.QuerySpec;

public abstract class Registration {
    /** The book this registration is filed in. */
    public RegistrationManager manager;
    /** Set when the user registered it. */
    public boolean isUserInitiated;

    public abstract Registration withQuery(QuerySpec query);

    public abstract boolean matchesListener(Registration other);

    public abstract boolean isChildEvent(EventType eventType);

    public abstract EventRecord createRegistration(EventRequest change, QuerySpec query);

    public abstract void handleCancel(ListenError error);

    public abstract void onEvent(EventRecord eventRecord);

    public abstract QuerySpec getQuery();

    /** Removed once it is taken out of the book it was filed in. */
    public boolean isRemoved() {
        if (manager == null) {
            return false;
        }
        synchronized (manager.registrations) {
            return !manager.registrations.containsKey(this);
        }
    }
}
