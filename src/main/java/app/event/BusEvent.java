/*
 * Pairs an integer code with an arbitrary payload; EventBus posts these and matches subscribers on
 * the code.
 */
package app.event;

public class BusEvent {
    public int code;
    public Object data;

    public BusEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public BusEvent() {
    }
}
