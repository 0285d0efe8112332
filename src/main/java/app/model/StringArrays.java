/*
 * Holds two public JsonField-tagged string arrays and does not extend JsonModel.
 */
package app.model;

import app.json.JsonField;

public class StringArrays {

    @JsonField("")
    public String[] tags;
    @JsonField("")
    public String[] labels;

}
