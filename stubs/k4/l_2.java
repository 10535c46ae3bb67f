// Stands in for the database's task that adds an event registration to the repo.
package k4;

import query.Registration;

public final class l_2 implements Runnable {
    public final m_2 ref;
    public final Registration registration;

    public l_2(m_2 ref, Registration registration) {
        this.ref = ref;
        this.registration = registration;
    }

    @Override
    public void run() {
        ref.a.add(registration);
    }
}
