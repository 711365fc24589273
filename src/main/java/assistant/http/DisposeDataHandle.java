package assistant.http;

/**
 * The listener with the class the answer is parsed into; a null class hands on the raw JSON.
 */
public class DisposeDataHandle {
    public final DisposeDataListener listener;
    public final Class<?> clazz;

    public DisposeDataHandle(DisposeDataListener listener, Class<?> clazz) {
        this.listener = listener;
        this.clazz = clazz;
    }
}
