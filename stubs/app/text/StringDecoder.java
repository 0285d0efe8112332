// Stand-in for the string-hiding tool's runtime under the package name app.text, which some callers use; see strings.StringDecoder.
package app.text;

public class StringDecoder extends strings.StringDecoder {
}
