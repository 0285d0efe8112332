/*
 * Holds public JsonField-tagged title and summary fields.
 */
package app.model;

import app.json.JsonField;

public class Info extends JsonModel {

    @JsonField("")
    public String title;
    @JsonField("")
    public String summary;

}
