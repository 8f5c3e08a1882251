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
        if (firstSpaceIndex < 0 || slashIndex < 0 || firstSpaceIndex >= slashIndex) {
            return null;
        }
        ByteRange ByteRange = new ByteRange();
        try {
            if (dashIndex > firstSpaceIndex && dashIndex < slashIndex) {
                ByteRange.start = Long.parseLong(rangeHeader.substring(firstSpaceIndex + 1, dashIndex));
                Long.parseLong(rangeHeader.substring(dashIndex + 1, slashIndex));
            }
            String substring = rangeHeader.substring(slashIndex + 1);
            if (!"*".equals(substring)) {
                ByteRange.end = Long.parseLong(substring);
            }
            return ByteRange;
        } catch (Exception e) {
            e.printStackTrace();
            return ByteRange;
        }
    }
}
