/*
 * Holds JsonField-tagged item fields. Only the name can be changed from outside, and the rest have
 * no accessors.
 */
package app.model;

import app.json.JsonField;

public class Item extends JsonModel {

    @JsonField("")
    private String title;
    @JsonField("")
    private String description;
    @JsonField("")
    private String id;
    @JsonField("")
    private String name;
    @JsonField("")
    private String type;

    public void setName(String name) {
        this.name = name;
    }
}
