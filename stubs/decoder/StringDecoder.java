// Stand-in for the string-hiding tool's runtime under the package name decoder, which some callers use; see strings.StringDecoder.
package decoder;

public class StringDecoder extends strings.StringDecoder {
}
