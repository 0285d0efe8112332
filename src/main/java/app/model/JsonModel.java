/*
 * A base type whose toString renders the object as JSON through Session's shared gson.
 */
package app.model;

import app.session.Session;

public class JsonModel {

    @Override
    public String toString() {
        return Session.gson.toJson(this);
    }

}
