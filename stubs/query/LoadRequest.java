// Stands in for the database's query tag.
package query;

public final class LoadRequest {
    public final long tag;

    public LoadRequest(long tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoadRequest && ((LoadRequest) o).tag == tag;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(tag);
    }
}
