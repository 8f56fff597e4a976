/*
 * Decrypts an underlying stream block by block and serves the plain bytes through the InputStream
 * API. position counts the bytes handed out. fillBuffer reads the block holding position into
 * scratch, copies it into buffer and runs the cipher over it in place, and bufferReady records
 * whether buffer still matches position. Subclasses supply the cipher through createCipher, which
 * is called with null in the constructor and again before each block when blockSize is not -1.
 * Mark and reset are unsupported, and skip only moves position, dropping the buffer when the move
 * crosses a block boundary.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public abstract class ByteStreamDecrypter extends BaseInputStream {
	public final int blockShift;
	public final int blockSize;
	public final byte[] buffer;
	public boolean bufferReady;
	public final byte[] scratch;
	public int blockIndex;
	public final Cipher cipher;
	public final long totalLength;
	public long position;

	public ByteStreamDecrypter(InputStream in, long totalLength, int blockSize) throws InvalidKeyException {
		super(in);
		this.totalLength = totalLength;
		position = 0L;
		this.blockSize = blockSize;
		// With blockSize -1 the requested buffer size falls back to 4096.
		long size = 4096;
		if (blockSize != -1) {
			size = blockSize;
		}
		buffer = ByteArrays.allocate(size, 100000);
		scratch = ByteArrays.allocate(size, 100000);
		// bitCount(length - 1) equals log2(length) when the length is a power of two. For example,
		// 4096 gives 0xFFF with 12 set bits, so position >> 12 is the block index.
		blockShift = Integer.bitCount(buffer.length - 1);
		// position is still 0 here, so the first cipher is set up for block 0.
		blockIndex = (int) (position >> blockShift);
		cipher = createCipher(null, blockIndex);
	}

	@Override
	public final int available() {
		// The remaining byte count is totalLength - position, cast to int.
		return (int) (0L + totalLength - position);
	}

	// Called with null to create the cipher, and with the existing cipher to set it up for another block.
	public abstract Cipher createCipher(Cipher cipher, int blockIndex) throws InvalidKeyException;

	public final void fillBuffer() throws IOException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
		if (blockSize != -1) {
			// For example, with blockShift 12 a position of 10000 falls in block 2.
			int blockIndex = (int) (position >> blockShift);
			createCipher(cipher, blockIndex);
			int previous = this.blockIndex;
			if (previous != blockIndex) {
				// Move the source to the start of the requested block
				long skipBytes = ((long) blockIndex - previous) << blockShift;
				// With previous 1 and block 3, the source skips 2 << 12 = 8192 bytes; a shorter
				// skip is reported as an underrun.
				if (super.skip(skipBytes) < skipBytes) {
					throw new EOFException("buffer underrun");
				}
			}
			// This stores the block after the one being read, because the source ends up just past
			// that block.
			this.blockIndex = blockIndex + 1;
		}
		// At most one buffer's worth is read, capped by totalLength for streams shorter than a
		// buffer.
		int min = (int) Math.min(totalLength, (long) buffer.length);
		int filled = 0;
		while (true) {
			int remaining = min - filled;
			int read = super.read(scratch, filled, remaining);
			filled += Math.max(0, read);
			if (read == -1 || filled >= min) {
				// An early end of the source counts as an error only when the bytes so far fall
				// short of totalLength and totalLength is below Integer.MAX_VALUE.
				if (read == -1 && position + ((long) filled) < totalLength && this.totalLength < 2147483647L) {
					throw new EOFException("buffer underrun");
				}
				// Read on up to the next multiple of 16 bytes
				int partial = filled % 16;
				// For example, 100 bytes read leaves a partial of 4, so one extra read asks for 12
				// bytes to reach 112. That single read may return fewer.
				if (partial != 0 && (read = super.read(scratch, filled, 16 - partial)) > 0) {
					filled += read;
				}
				System.arraycopy(scratch, 0, buffer, 0, filled);
				// doFinal is chosen only when exactly blockSize bytes were read; every other fill
				// uses update.
				processBlock(filled, filled == blockSize);
				return;
			}
		}
	}

	public void onSeek(int i) {
	}

	/**
	 * Decrypts buffer in place. update carries the cipher state on to the next block, while
	 * doFinal completes it.
	 */
	public void processBlock(int length, boolean finalBlock) throws BadPaddingException, IllegalBlockSizeException, ShortBufferException {
		byte[] buffer = this.buffer;
		Cipher cipher = this.cipher;
		if (finalBlock) {
			cipher.doFinal(buffer, 0, length, buffer);
		} else {
			cipher.update(buffer, 0, length, buffer);
		}
	}

	public final int readInternal(byte[] data, int off, int len, boolean scratchFull) throws IOException {
		// Returns -1 once position has reached totalLength.
		if (((int) (0L + totalLength - position)) <= 0) {
			return -1;
		}
		int read = 0;
		int mask = buffer.length - 1;
		while (len > 0) {
			if (!bufferReady) {
				try {
					fillBuffer();
					bufferReady = true;
				} catch (GeneralSecurityException e) {
					throw new PackageStateException(e.getMessage(), e);
				}
			}
			// Copies the smallest of three counts: the bytes left in the stream, the bytes left in
			// the current block, and len. For example, a 4096-byte buffer at position 4000 with
			// len 500 copies 96 bytes.
			int min = Math.min(((int) (0 + totalLength - position)), Math.min((int) (((long) buffer.length) - (position & ((long) mask))), len));
			if (min == 0) {
				break;
			}
			int start;
			byte[] copyFrom = scratchFull ? scratch : buffer;
			// position & mask is the offset of position inside the current block.
			start = (int) (position & ((long) mask));
			System.arraycopy(copyFrom, start, data, off, min);
			off += min;
			len -= min;
			position = position + ((long) min);
			// Reaching a block boundary needs the next block to be filled
			if ((position & ((long) mask)) == 0) {
				bufferReady = false;
			}
			read += min;
		}
		return read;
	}

	@Override
	public final void readFully(byte[] data, int off, int len) {
		int read;
		try {
			if (len > 0) {
				int total = 0;
				do {
					read = readInternal(data, off, len, true);
					total += Math.max(0, read);
				} while (read > -1 && total < len);
				// An underrun or any other IOException is passed to ErrorFormatter.report instead
				// of being thrown.
				if (total < len) {
					throw new EOFException("buffer underrun");
				}
			}
		} catch (IOException e) {
			ErrorFormatter.report(e);
		}
	}

	@Override
	public final synchronized void mark(int i) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean markSupported() {
		return false;
	}

	@Override
	public final int read() throws IOException {
		byte[] single = new byte[1];
		// Goes through read(data, off, len) with scratchFull false. The & 255 maps the signed byte
		// into the range 0 to 255.
		if (read(single) == 1) {
			return single[0] & 255;
		}
		return -1;
	}

	@Override
	public final int read(byte[] data, int off, int len) throws IOException {
		return readInternal(data, off, len, false);
	}

	@Override
	public final synchronized void reset() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final long skip(long count) {
		// The count is clamped to the bytes remaining. For example, with a 4096-byte buffer,
		// skipping 200 from 4000 reaches 4200, and 4000 ^ 4200 has bits above the offset mask set,
		// so the buffer is dropped.
		long min = Math.min(((int) (totalLength - position)), count);
		// Moving into another block invalidates the current buffer
		if (((position ^ (position + min)) & ((long) (~(buffer.length - 1)))) != 0) {
			bufferReady = false;
		}
		position += min;
		return min;
	}
}
