/*
 * Parses a header shaped like "bytes 0-99/1000". start gets the number before the dash, and end
 * gets the number after the slash, which stays -1 for "*".
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ByteRange {

    public long end = -1;

    public long start;

    private ByteRange() {
    }

    @Nullable
    public static ByteRange parse(String rangeHeader) {
        if (sg.bigo.ads.b.q.yTs9G.Na(rangeHeader)) {
            return null;
        }
        int firstSpaceIndex = rangeHeader.indexOf(" ");
        int dashIndex = rangeHeader.indexOf("-");
        int slashIndex = rangeHeader.indexOf("/");
        // There must be a space, then later a slash; otherwise the result is null.
        if (firstSpaceIndex < 0 || slashIndex < 0 || firstSpaceIndex >= slashIndex) {
            return null;
        }
        ByteRange range = new ByteRange();
        try {
            // Example "bytes 0-99/1000": the space is at 5, the dash at 7 and the slash at 10, so
            // start=0 and end=1000. The middle number is parsed only as a check, and its value is
            // dropped.
            if (dashIndex > firstSpaceIndex && dashIndex < slashIndex) {
                range.start = Long.parseLong(rangeHeader.substring(firstSpaceIndex + 1, dashIndex));
                Long.parseLong(rangeHeader.substring(dashIndex + 1, slashIndex));
            }
            String substring = rangeHeader.substring(slashIndex + 1);
            if (!"*".equals(substring)) {
                range.end = Long.parseLong(substring);
            }
            return range;
        } catch (Exception e) {
            e.printStackTrace();
            return range;
        }
    }
}
