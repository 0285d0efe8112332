/*
 * Describes a file with JsonField-tagged name, local path, cache flag, MIME type, checksum and
 * URL; only the name and URL have getters.
 */
package app.model;

import app.json.JsonField;

public class FileInfo extends JsonModel {

    @JsonField("")
    private String fileName;
    @JsonField("")
    private String localPath;
    @JsonField("")
    private boolean cached;
    @JsonField("")
    private String mimeType;
    @JsonField("")
    private String md5;
    @JsonField("")
    private String url;

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
