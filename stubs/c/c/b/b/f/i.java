// Stand-in for Play services' Task: finished when made; hands itself to a completion listener.
package c.c.b.b.f;

public class i<T> {
    private final boolean successful;

    public i(boolean successful) {
        this.successful = successful;
    }

    public i<T> c(d_2<T> listener) {
        listener.a(this);
        return this;
    }

    public boolean p() {
        return successful;
    }
}
