// Stand-in for the string-hiding tool's runtime under the package name common, which some callers use; see strings.StringDecoder.
package common;

public class StringDecoder extends strings.StringDecoder {
}
