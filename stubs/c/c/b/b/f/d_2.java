// Stand-in for Play services' Task completion listener.
package c.c.b.b.f;

public interface d_2<T> {
    void a(i<T> task);
}
