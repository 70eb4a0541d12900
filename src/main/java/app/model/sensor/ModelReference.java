/*
 * Mutable pairing of a name with a notification type from the notification adapter.
 */
package app.model.sensor;

import app.ui.adapter.NotificationAdapter;

public class ModelReference {
    public String name;
    public NotificationAdapter.NotificationType type;

    public ModelReference(String name, NotificationAdapter.NotificationType type) {
        this.name = name;
        this.type = type;
    }
}
