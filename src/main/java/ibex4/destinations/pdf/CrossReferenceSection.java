package ibex4.destinations.pdf;

import ibex4.interfaces.IWriteableAsPDF;
import ibex4.renderer.RenderingContext;

/**
 * The cross-reference table: one section from object 0, each entry 20 bytes long. Entry 0 heads
 * the free list, and a number with no recorded offset is written as a free entry.
 */
public class CrossReferenceSection implements IWriteableAsPDF {
    private long[] _offsets;
    private long _startAddress;

    /**
     * count is the number of objects written; the table has one more entry, for object 0.
     */
    public CrossReferenceSection(int count) {
        _offsets = new long[count + 1];
    }

    public long[] getOffsets() {
        return _offsets;
    }

    public int getCountOfEntries() {
        return _offsets.length;
    }

    public void setStartAddress(long address) {
        _startAddress = address;
    }

    public long getStartAddress() {
        return _startAddress;
    }

    public void writeAsPDF(RenderingContext rc) {
        ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
        buff.append("xref\n0 ").append(_offsets.length).append("\n");
        rc.write(buff);
        for (int i = 0; i < _offsets.length; i++) {
            if (i == 0 || _offsets[i] <= 0) {
                rc.write("0000000000 65535 f\r\n");
            }
            else {
                rc.write(pad(_offsets[i]) + " 00000 n\r\n");
            }
        }
    }

    private static String pad(long offset) {
        String s = Long.toString(offset);
        ibex4.utils.StringBuilder buff = new ibex4.utils.StringBuilder();
        for (int i = s.length(); i < 10; i++) {
            buff.append('0');
        }
        buff.append(s);
        return buff.toString();
    }
}
