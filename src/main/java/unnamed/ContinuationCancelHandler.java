package unnamed;

public final class ContinuationCancelHandler extends n80 {
    public final pg continuation;

    public ContinuationCancelHandler(pg continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object o) {
        q((Throwable) o);
        return pb1.a;
    }

    @Override
    public void q(Throwable cause) {
        // The cause argument is ignored; the value passed on comes from r().
        continuation.I(continuation.v(r()));
    }
}
