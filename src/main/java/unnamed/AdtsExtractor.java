/*
 * Decodes an ADTS audio stream. sniff looks for a run of back-to-back frame headers, and read
 * passes the input to an AdtsReader in 2048-byte chunks. read throws if init has not been called.
 * When flag bit 1 is set and the input length is known, the first read scans up to 1000 frames to
 * estimate an average frame size, which feeds a bitrate-based seek map; otherwise the stream is
 * reported as unseekable. scratchBuffer and bitArray share one 10-byte array.
 */
package unnamed;

import java.io.EOFException;

public final class AdtsExtractor implements Extractor {
	public final int flags;
	public final AdtsReader adtsReader;
	public final ByteArrayBuffer sampleBuffer;
	public final ByteArrayBuffer scratchBuffer;
	/**
	 * Bit reader over scratchBuffer's array, used to pull the frame length out of header bytes
	 * peeked into that buffer.
	 */
	public final ByteBuffer2 bitArray;
	public long pendingTimestampUs;
	public boolean seekMapSent;
	public boolean timestampSet;
	public boolean durationScanned;
	/**
	 * Stays -1 until the duration scan counts at least one frame; after that it holds the integer
	 * mean frame size in bytes.
	 */
	public int averageFrameSize;
	/**
	 * Byte offset of the first frame after any leading tags, recorded by the first skipId3Tag call
	 * only.
	 */
	public long firstFramePosition;
	public ExtractorOutput output;
	
	public AdtsExtractor(int flags) {
		this.flags = flags;
		adtsReader = new AdtsReader(0, null, "audio/mp4a-latm", true);
		sampleBuffer = new ByteArrayBuffer(2048);
		averageFrameSize = -1;
		firstFramePosition = -1;
		scratchBuffer = new ByteArrayBuffer(10);
		byte[] scratchDataArray = scratchBuffer.data;
		bitArray = new ByteBuffer2(scratchDataArray.length, scratchDataArray);
	}

	@Override
	public final boolean sniff(ExtractorInput extractorInput) {
		int startPosition = skipId3Tag(extractorInput);
		int headerPosition = startPosition;
		int validFramesCount = 0;
		int headerSearchBytesCount = 0;
		
		while (true) {
			byte[] adtsSyncBytesScratchData = scratchBuffer.data;
			// The input must be a DefaultExtractorInput, or this cast throws.
			DefaultExtractorInput defaultInput = (DefaultExtractorInput) extractorInput;
			defaultInput.peekOptionally(adtsSyncBytesScratchData, 0, 2, false);
			scratchBuffer.setPosition(0);
			if ((scratchBuffer.readUnsignedShort() & 0xFFF6) == 65520) {
				// Accepts only after four headers in a row that together cover more than 188
				// bytes. The count is checked before this header's frame length is added.
				if (++validFramesCount >= 4 && headerSearchBytesCount > 188) {
					return true;
				}
				
				byte[] adtsHeaderScratchData = scratchBuffer.data;
				// Peeks four more bytes into the start of the array. With the two bytes already
				// peeked, bit 14 of these is where the 13-bit frame length starts. Example: a
				// length of 371 leaves 365 bytes to skip.
				defaultInput.peekOptionally(adtsHeaderScratchData, 0, 4, false);
				bitArray.setPosition(14);
				int frameSize = bitArray.readBits(13);
				if (frameSize > 6) {
					defaultInput.skipFullyOrEnd(frameSize - 6, false);
					headerSearchBytesCount += frameSize;
				} else {
					int bytesSearched = headerPosition + 1;
					// Rewinds the peek and moves one byte past the last candidate, which drops the
					// run found so far.
					defaultInput.peekPosition = 0;
					defaultInput.skipFullyOrEnd(bytesSearched, false);
					headerPosition = bytesSearched;
					
					validFramesCount = 0;
					headerSearchBytesCount = 0;

					// Gives up once 8192 bytes past the leading tags have been tried.
					if (headerPosition - startPosition >= 8192) {
						break;
					}
				}
			} else {
				int bytesSearched = headerPosition + 1;
				defaultInput.peekPosition = 0;
				defaultInput.skipFullyOrEnd(bytesSearched, false);
				headerPosition = bytesSearched;
				
				validFramesCount = 0;
				headerSearchBytesCount = 0;

				if (headerPosition - startPosition >= 8192) {
					return false;
				}
			}
		}
		return false;
	}

	@Override
	public final void init(ExtractorOutput output2) {
		output = output2;
		IdGenerator idGenerator = new IdGenerator(0, 1);
		adtsReader.init(output2, idGenerator);
		output2.endTracks();
	}

	@Override
	public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws DataReadException, SourceException, StreamException, InputException, MediaException, LoadException, TaggedBaseException {
		// Throws NullPointerException if init has not set output.
		output.getClass();
		long inputLength = extractorInput.getLength();
		int extractorFlags = this.flags;
		boolean dynamicBitrateEnabled = (extractorFlags & 1) != 0 && inputLength != -1;
		if (dynamicBitrateEnabled && !durationScanned) {
			averageFrameSize = -1;
			extractorInput.resetPeekPosition();
			boolean extractorStartedAtBeginning = extractorInput.getPosition() == 0;
			long frameBytes = 0;
			// Leading tags are skipped only when reading starts at position 0.
			if (extractorStartedAtBeginning) {
				skipId3Tag(extractorInput);
			}
			
			int frameCount = 0;
			
			try {
				// Lets the compiler accept the EOFException handler below.
				if (false) {
					throw (EOFException) null;
				}
				int frameSize;
				do {
					byte[] adtsHeaderScratchData = scratchBuffer.data;
					if (!extractorInput.peekOptionally(adtsHeaderScratchData, 0, 2, true)) {
						break;
					}
					scratchBuffer.setPosition(0);
					if ((scratchBuffer.readUnsignedShort() & 0xFFF6) != 65520) {
						// No sync word: the estimate is not usable.
						frameCount = 0;
						break;
					}
					byte[] adtsHeaderScratchData2 = scratchBuffer.data;
					if (!extractorInput.peekOptionally(adtsHeaderScratchData2, 0, 4, true)) {
						break;
					}
					bitArray.setPosition(14);
					frameSize = bitArray.readBits(13);
					// Marking the scan as done before throwing stops a later read from repeating
					// it.
					if (frameSize <= 6) {
						durationScanned = true;
						throw TaggedBaseException.create(null, "Malformed ADTS stream");
					}
					frameBytes += frameSize;
					// Caps the scan at 1000 frames. Example: 1000 frames totalling 372000 bytes
					// give an average of 372.
					if (++frameCount == 1000) {
						break;
					}
					frameSize -= 6;
				} while (extractorInput.skipFullyOrEnd(frameSize, true));
			} catch (EOFException ignored) {}
			
			// Rewinds the peek so the sample read below starts where the scan began.
			extractorInput.resetPeekPosition();
			if (frameCount > 0) {
				averageFrameSize = (int) (frameBytes / frameCount);
			} else {
				averageFrameSize = -1;
			}
			
			durationScanned = true;
		}

		ByteArrayBuffer byteArrayBuffer = sampleBuffer;
		int bytesRead = extractorInput.read(byteArrayBuffer.data, 0, 2048);
		boolean endOfStream = bytesRead == -1;

		if (!seekMapSent) {
			boolean averageFrameSizeEstimated = false;
			if ((flags & 1) != 0) {
				averageFrameSizeEstimated = averageFrameSize > 0;
			}

			// The seek map is sent only once. Without an estimate it is sent right away; with one,
			// it waits until the reader has a first sample timestamp or the input ends.
			if (!averageFrameSizeEstimated || adtsReader.firstSampleTimestampUs != -9223372036854775807L || endOfStream) {
				if (averageFrameSizeEstimated && adtsReader.firstSampleTimestampUs != -9223372036854775807L) {
					ExtractorOutput extractorOutput = output;
					int averageFrameSize = this.averageFrameSize;
					long firstSampleTimestampUs = adtsReader.firstSampleTimestampUs;
					// Example: 372 bytes and 23220 give 8000000 × 372 / 23220, about 128165. The
					// multiply is done in long, so it cannot overflow int before the cast.
					int averageBitrate = (int) (8000000L * averageFrameSize / firstSampleTimestampUs);
					extractorOutput.seekMap(new BitrateSeekMap(inputLength, firstFramePosition, averageBitrate, averageFrameSize, false, true));
				} else {
					output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
				}
				seekMapSent = true;
			}
		}

		if (endOfStream) {
			return -1;
		}
		
		byteArrayBuffer.setPosition(0);
		byteArrayBuffer.setLimit(bytesRead);
		// Applies the time stored by seek (0 at first) to the first chunk after construction or
		// after a seek.
		if (!timestampSet) {
			adtsReader.startTimeUs = pendingTimestampUs;
			boolean timestamp = true;
			timestampSet = timestamp;
		}

		adtsReader.consume(byteArrayBuffer);
		return 0;
	}

	@Override
	public final void seek(long position, long timeUs) {
		timestampSet = false;
		adtsReader.reset();
		pendingTimestampUs = timeUs;
	}

	@Override
	public final void release() {
	}
	
	/**
	 * Peeks 10-byte headers while their first three bytes match a fixed marker, adding each tag's
	 * size plus 10 to a total. It then rewinds the peek and advances past the total. Example: one
	 * tag with size 1000 gives 1010.
	 */
	public final int skipId3Tag(ExtractorInput extractorInput) {
		boolean searching = true;
		int totalTagSize = 0;
		
		while (searching) {
			byte[] id3BytesScratchData = scratchBuffer.data;
			extractorInput.pushBack(id3BytesScratchData, 0, 10);
			scratchBuffer.setPosition(0);
			if (scratchBuffer.readUnsignedInt24() != 4801587) {
				break;
			}
			
			scratchBuffer.skipBytes(3);
			int tagSize = scratchBuffer.readSynchSafeInt();
			totalTagSize += tagSize + 10;
			extractorInput.setRetryPosition(tagSize);
		}
		
		extractorInput.resetPeekPosition();
		extractorInput.setRetryPosition(totalTagSize);
		if (firstFramePosition == -1) {
			firstFramePosition = totalTagSize;
		}
		return totalTagSize;
	}
}
