/*
 * Broadcasts BusEvent objects through one process-wide RxJava subject, shared through the Holder
 * instance. post wraps a code and payload. observe gives back only the payloads for a given code
 * and type. Subscribers see only events posted after they subscribe.
 */
package app.event;

import rx.functions.Func1;

public class EventBus {
    /**
     * Wrapping the PublishSubject in a SerializedSubject lets post be called from several threads
     * at once.
     */
    public final rx.subjects.Subject<Object, Object> subject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

    public EventBus() {

    }

    public static EventBus getInstance() {
        return Holder.getInstance();
    }

    public void post(int code, Object data) {
        subject.onNext(new BusEvent(code, data));
    }

    /**
     * The filter checks isInstance before the cast, so payloads of another type are dropped
     * instead of failing. For example, post(3, "x") reaches observe(3, String.class) but not
     * observe(3, Integer.class).
     */
    public <T> rx.Observable<T> observe(int code, final Class<T> type) {
        return subject.ofType(BusEvent.class)
                .filter(new Func1<BusEvent, Boolean>() {
                    @Override
                    public Boolean call(BusEvent busEvent) {
                        return busEvent.getCode() == code && type.isInstance(busEvent.getData());
                    }
                })
                .map(new Func1<BusEvent, Object>() {
                    @Override
                    public Object call(BusEvent busEvent) {
                        return busEvent.getData();
                    }
                })
                .cast(type);
    }

    public static class Holder {
        public static EventBus instance = new EventBus();

        public static EventBus getInstance() {
            return instance;
        }
    }


}
