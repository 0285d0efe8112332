/*
 * Guesses whether the device is rooted from three signals checked in order, stopping at the first
 * hit: a decoded marker in Build.TAGS, the existence of any of ten decoded file paths, and
 * non-empty output from a decoded two-part command. runCommand starts that command, collects its
 * standard output line by line and destroys the process afterwards.
 */
package app.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RootDetector {

    public static boolean isRooted() {
        String buildTags = Build.TAGS;
        // Build.TAGS can be null, hence the check before contains.
        if (buildTags != null && buildTags.contains(codec.StringDecoder.decode(
                new byte[]{},
                ""
        ))) {
            return true;
        }
        String[] paths = {codec.StringDecoder.decode(
                new byte[]{},
                ""
        ),
                codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ),
                codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ),
                codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ),
                codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ),
                codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ),
                codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ),
                codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ),
                codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ),
                codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                )
        };
        // The try wraps the whole loop, so an exception from one File check ends the path scan and
        // control moves on to the command check.
        try {
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any output from the command counts as a positive result
        ArrayList<String> processResult = runCommand(new String[]{
                codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ),
                codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                )});
        // A null result means the command could not be started, which counts as not rooted.
        return (null != processResult) && (processResult.size() > 0);
    }

    /**
     * Returns null only when exec throws; otherwise the standard output lines read so far, which
     * may be empty, or partial if reading fails midway. Standard error is not read and the process
     * is not waited for.
     */
    private static ArrayList<String> runCommand(String[] command) {
        ArrayList<String> info = new ArrayList<String>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                info.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // destroy runs whether reading succeeded or failed, so the child process is ended once
            // its output has been consumed.
            process.destroy();
        }
        return info;
    }
}
