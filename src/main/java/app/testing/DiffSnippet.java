/*
 * Builds a short bracketed view of a string around a differing region, using prefixLength and
 * suffixLength, which callers set before calling compact. It pads each side with up to
 * contextLength characters taken from expected.
 */
package app.testing;

public final class DiffSnippet {
    public int prefixLength;
    public int suffixLength;
    public final int contextLength;
    public final String expected;
    public final String actual;

    public DiffSnippet(int contextLength, String expected, String actual) {
        this.contextLength = contextLength;
        this.expected = expected;
        this.actual = actual;
    }

    public final String compact(String message) {
        StringBuilder sb = new StringBuilder("[");
        // The bracketed part runs from prefixLength up to the length minus suffixLength plus one,
        // so suffixLength is one more than the number of characters left out at the end.
        sb.append(message.substring(this.prefixLength, message.length() - this.suffixLength + 1));
        sb.append("]");
        String sb2 = sb.toString();
        if (this.prefixLength > 0) {
            StringBuilder sb3 = new StringBuilder();
            // The leading context comes from expected, not from message; "..." marks that more
            // text comes before it.
            sb3.append(this.prefixLength > this.contextLength ? "..." : "");
            sb2 = new StringBuilder().append(sb3.toString()).append(this.expected.substring(Math.max(0, this.prefixLength - this.contextLength), this.prefixLength)).append(sb2).toString();
        }
        if (this.suffixLength > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(sb2);
            // Trace with expected and message both "abcdefgh", prefixLength 3, suffixLength 3 and
            // contextLength 2. The brackets give "[def]" and the prefix adds "...bc". The suffix
            // takes indices 6 to 8, "gh", and since 6 is not below 6, no trailing dots follow. The
            // result is "...bc[def]gh".
            int min = Math.min((this.expected.length() - this.suffixLength) + 1 + this.contextLength, this.expected.length());
            String str = this.expected;
            int length = this.suffixLength;
            String substring = str.substring((str.length() - length) + 1, min);
            int i2 = this.expected.length() - this.suffixLength;
            int i3 = this.contextLength;
            StringBuilder sb4 = new StringBuilder();
            sb4.append(substring);
            sb4.append((i2 + 1) < (this.expected.length() - i3) ? "..." : "");
            String sb5 = sb4.toString();
            sb2 = builder.append(sb5).toString();
        }
        return sb2;
    }
}
