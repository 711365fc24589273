package mvp.Model.EventBusBean;

/**
 * EventBus 事件
 */
public class Event {
}
