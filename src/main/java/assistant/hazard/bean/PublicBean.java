/*
 * Immutable option that pairs an id with a display name; both are fixed in the constructor and
 * only read afterwards.
 */
package assistant.hazard.bean;

/**
 * 选项：id 与名称
 */
public class PublicBean {
    private final String id;
    private final String name;

    public PublicBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
