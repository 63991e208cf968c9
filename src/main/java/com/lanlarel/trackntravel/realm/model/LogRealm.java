/*
 * Realm-persisted log entry keyed by a string id. It holds a date-time string and an action name
 * as plain text, with no format check in the setters.
 */
package com.lanlarel.trackntravel.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LogRealm extends RealmObject {

    public LogRealm() {
    }

    /**
     * Primary key, so ids must be unique among stored log entries.
     */
    @PrimaryKey
    private String id;

    private String dateTime, actionName;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
