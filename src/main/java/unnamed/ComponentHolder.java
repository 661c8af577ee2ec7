package unnamed;

import android.app.Service;

/** The generated Hilt component manager of a service: it makes the service's component once. */
public class ComponentHolder {
    private Object component;

    public ComponentHolder(Service service) {
    }

    public Object get() {
        if (component == null) {
            component = new ComponentProvider();
        }
        return component;
    }
}
