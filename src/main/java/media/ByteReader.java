package media;

/** Reads big-endian values from a byte array, up to a limit. */
public final class ByteReader {
    private byte[] data = new byte[0];
    private int position;
    private int limit;

    /** Reads data from the start, up to limit. */
    public void reset(int limit, byte[] data) {
        // The array is kept, not copied. bytesLeft counts down to limit, which may be less than
        // data.length.
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public byte[] getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readInt() {
        // Big-endian: bytes 01 02 03 04 read as 0x01020304. The & 0xFF stops each byte from being
        // sign-extended.
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | data[position + 3] & 0xFF;
        position += 4;
        return value;
    }
}
