// Stand-in for the string-hiding tool's runtime under the package name codec, which some callers use; see strings.StringDecoder.
package codec;

public class StringDecoder extends strings.StringDecoder {
}
