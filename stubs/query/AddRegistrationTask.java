// Stands in for the database's task that adds an event registration to the repo.
package query;

public final class AddRegistrationTask implements Runnable {
    public final Query ref;
    public final Registration registration;

    public AddRegistrationTask(Query ref, Registration registration) {
        this.ref = ref;
        this.registration = registration;
    }

    @Override
    public void run() {
        ref.repo.add(registration);
    }
}
