/*
 * Reads an MPEG transport stream of 188-byte packets that start with sync byte 0x47. read fills a
 * 9400-byte buffer, parses each packet header, checks continuity counters and hands the payload to
 * the PacketPayloadReader registered for the packet's PID. Once initialized is set and the input
 * length is known, read first runs a duration phase that finds the last and first PCR, subtracts
 * them through the timestamp adjuster and publishes a seek map. sniff aligns the input to a packet
 * boundary, init chooses the output, and seek resets timestamps, buffered bytes, counters and
 * readers.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.util.Collections;
import java.util.List;

public final class TsExtractor implements Extractor {
    /**
     * With bit 0 set, init uses the given output as it is; with bit 0 clear, init wraps it with
     * the clock.
     */
    public final int flags;
    public final PayloadReaderFactory payloadReaderFactory;
    /**
     * Starts at -1, and any value of 0 or less ends the duration phase at once without a duration.
     */
    public int pcrPid;
    public Seeker seeker;
    public boolean seekMapSent;
    public boolean pendingReset;
    public final FormatMatcher clock;
    public final List<PtsTimestampAdjuster> timestampReaders;
    public final SparseBooleanArray seenPids;
    public final SparseBooleanArray ignoredPids;
    public final SparseArray<PacketPayloadReader> payloadReaders;
    public final SparseIntArray continuityCounters;
    public final TsSeekState pcrSeekState;
    public ExtractorOutput output;
    public boolean initialized;
    public int remainingCount;
    public final ByteArrayBuffer packetBuffer = new ByteArrayBuffer(0, new byte[9400]);

    public TsExtractor(int flags, FormatMatcher formatMatcher, PtsTimestampAdjuster ptsTimestampAdjuster, PayloadReaderFactory payloadReaderFactory) {
        this.payloadReaderFactory = payloadReaderFactory;
        this.flags = flags;
        this.clock = formatMatcher;
        this.timestampReaders = Collections.singletonList(ptsTimestampAdjuster);
        this.seenPids = new SparseBooleanArray();
        this.ignoredPids = new SparseBooleanArray();
        this.payloadReaders = new SparseArray<>();
        this.continuityCounters = new SparseIntArray();
        this.pcrSeekState = new TsSeekState(1);
        this.output = ExtractorOutput.PLACEHOLDER;
        this.pcrPid = -1;
        this.seenPids.clear();
        this.payloadReaders.clear();
        SparseArray<PacketPayloadReader> initialReaders = new SparseArray<>();
        int size = initialReaders.size();
        for (int i = 0; i < size; i++) {
            this.payloadReaders.put(initialReaders.keyAt(i), initialReaders.valueAt(i));
        }
        // After construction, PID 0 is the only registered reader: a section reader handed this
        // extractor through DetectionResult.
        this.payloadReaders.put(0, new SectionPacketReader(new DetectionResult(this)));
    }

    @Override // unnamed.Extractor
    public void init(ExtractorOutput extractorOutput) {
        ExtractorOutput wrappedOutput;
        if ((this.flags & 1) == 0) {
            wrappedOutput = new ExtractorOutputWrapper(extractorOutput, this.clock);
        } else {
            wrappedOutput = extractorOutput;
        }
        this.output = wrappedOutput;
    }

    @Override // unnamed.Extractor
    public boolean sniff(ExtractorInput extractorInput) {
        byte[] data = this.packetBuffer.data;
        DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) extractorInput;
        // Peeks 940 bytes, five packets' worth, without consuming them; the largest index checked
        // is 4*188+187 = 939, so the scan stays inside the peeked data.
        defaultExtractorInput.peekFully(data, 0, 940, false);
        // Looks for an offset at which five consecutive 188-byte packets start with the sync byte 0x47.
        int start = 0;
        candidates:
        while (start < 188) {
            for (int packet = 0; packet < 5; packet++) {
                if (data[(packet * 188) + start] != 71) {
                    start++;
                    continue candidates;
                }
            }
            // Sync bytes at 3, 191, 379, 567 and 755 give start 3, so three bytes are skipped. If
            // no offset below 188 matches, the method returns false and skips nothing.
            defaultExtractorInput.skipFully(start, false);
            return true;
        }
        return false;
    }

    @Override // unnamed.Extractor
    public void release() {
    }

    @Override // unnamed.Extractor
    public void seek(long position, long timeUs) {
        SparseArray<PacketPayloadReader> sparseArray = this.payloadReaders;
        List<PtsTimestampAdjuster> list = this.timestampReaders;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PtsTimestampAdjuster ptsTimestampAdjuster = list.get(i);
            long timeOffset;
            synchronized (ptsTimestampAdjuster) {
                timeOffset = ptsTimestampAdjuster.timeOffset;
            }
            // In this class, -9223372036854775807 marks an unset value. An adjuster is reset when
            // its offset is unset, or when its first sample time is known, nonzero and different
            // from the seek time.
            boolean needsReset = timeOffset == -9223372036854775807L;
            if (!needsReset) {
                long firstSampleTimestampUs = ptsTimestampAdjuster.getFirstSample();
                needsReset = firstSampleTimestampUs != -9223372036854775807L && firstSampleTimestampUs != 0 && firstSampleTimestampUs != timeUs;
            }
            if (needsReset) {
                ptsTimestampAdjuster.reset(timeUs);
            }
        }
        // A seek to time 0 leaves any seek target untouched.
        if (timeUs != 0) {
            Seeker seeker = this.seeker;
            if (seeker != null) {
                seeker.setSeekTarget(timeUs);
            }
        }
        this.packetBuffer.reset(0);
        // After the counters are cleared, the next packet of every PID counts as continuous.
        this.continuityCounters.clear();
        for (int i = 0; i < sparseArray.size(); i++) {
            sparseArray.valueAt(i).seek();
        }
    }

    @Override // unnamed.Extractor
    public int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws ExtractorReadException, InputReadException, StreamReadException, SourceReadException, DataReadException, ContainerException, MalformedDataException {
        // Returns 1 after storing a byte position in positionHolder when the input must be
        // repositioned, -1 at end of input, and 0 otherwise.
        long length = extractorInput.getLength();
        ByteArrayBuffer byteArrayBuffer = this.packetBuffer;
        if (this.initialized) {
            long pcrValue = -9223372036854775807L;
            // The duration phase spans several calls and does one step per call: find the last
            // PCR, then find the first PCR, then take their difference.
            if (length != -1 && !this.pcrSeekState.durationRead) {
                TsSeekState tsSeekState = this.pcrSeekState;
                int pcrPid = this.pcrPid;
                PtsTimestampAdjuster ptsTimestampAdjuster = tsSeekState.adjuster;
                ByteArrayBuffer seekBuffer = tsSeekState.buffer;
                if (pcrPid <= 0) {
                    tsSeekState.finish(extractorInput);
                    return 0;
                }
                if (!tsSeekState.lastPcrRead) {
                    long inputLength = extractorInput.getLength();
                    // Searches at most 112800 bytes, which is 600 packets: a 1,000,000-byte input
                    // is searched from 887200, and a 50,000-byte input from 0.
                    int bytesToSearch = (int) Math.min(112800L, inputLength);
                    long searchStart = inputLength - bytesToSearch;
                    // Returning 1 moves the input to searchStart, so the next call finds the
                    // position matching and peeks.
                    if (extractorInput.getPosition() != searchStart) {
                        positionHolder.position = searchStart;
                        return 1;
                    }
                    seekBuffer.reset(bytesToSearch);
                    extractorInput.resetPeekPosition();
                    extractorInput.peekFully(seekBuffer.data, 0, bytesToSearch);
                    int start = seekBuffer.position;
                    int limit = seekBuffer.limit;
                    // Scans backwards for a packet with five aligned sync bytes around it that carries a PCR.
                    search:
                    for (int packetStart = limit - 188; packetStart >= start; packetStart--) {
                        byte[] data = seekBuffer.data;
                        int syncCount = 0;
                        // Checks nine offsets, from four packets back to four packets ahead, and
                        // the count restarts at every miss. Five sync bytes in a row trigger a PCR
                        // read at packetStart; if there is no PCR, the scan moves back one byte.
                        for (int offset = -4; offset <= 4; offset++) {
                            int index = (offset * 188) + packetStart;
                            if (index < start || index >= limit || data[index] != 71) {
                                syncCount = 0;
                            } else if (++syncCount == 5) {
                                long pcr = TsUtil.readPcrFromPacket(seekBuffer, packetStart, pcrPid);
                                if (pcr != -9223372036854775807L) {
                                    pcrValue = pcr;
                                    break search;
                                }
                                break;
                            }
                        }
                    }
                    // When no PCR is found the value stays unset, and the next call ends the phase
                    // without a duration.
                    tsSeekState.lastPcrValue = pcrValue;
                    tsSeekState.lastPcrRead = true;
                    return 0;
                }
                if (tsSeekState.lastPcrValue == -9223372036854775807L) {
                    tsSeekState.finish(extractorInput);
                    return 0;
                }
                if (!tsSeekState.firstPcrRead) {
                    int bytesToSearch = (int) Math.min(112800L, extractorInput.getLength());
                    if (extractorInput.getPosition() != 0) {
                        positionHolder.position = 0L;
                        return 1;
                    }
                    seekBuffer.reset(bytesToSearch);
                    extractorInput.resetPeekPosition();
                    extractorInput.peekFully(seekBuffer.data, 0, bytesToSearch);
                    int index = seekBuffer.position;
                    int limit = seekBuffer.limit;
                    while (true) {
                        if (index >= limit) {
                            break;
                        }
                        // The forward scan checks single sync bytes only and keeps the first PCR
                        // found.
                        if (seekBuffer.data[index] == 71) {
                            long pcr = TsUtil.readPcrFromPacket(seekBuffer, index, pcrPid);
                            if (pcr != -9223372036854775807L) {
                                pcrValue = pcr;
                                break;
                            }
                        }
                        index++;
                    }
                    tsSeekState.firstPcrValue = pcrValue;
                    tsSeekState.firstPcrRead = true;
                    return 0;
                }
                long firstPcrValue = tsSeekState.firstPcrValue;
                if (firstPcrValue == -9223372036854775807L) {
                    tsSeekState.finish(extractorInput);
                    return 0;
                }
                long firstPcrUs = ptsTimestampAdjuster.toUnwrappedPts(firstPcrValue);
                // Both PCR values pass through toUnwrappedPts before the subtraction.
                tsSeekState.durationUs = ptsTimestampAdjuster.toUnwrappedPts(tsSeekState.lastPcrValue) - firstPcrUs;
                tsSeekState.finish(extractorInput);
                return 0;
            }
            // The seek map is sent only once: a PCR-based Seeker over bytes 0 to length when the
            // duration is known, otherwise an UnseekableSeekMap.
            if (!this.seekMapSent) {
                this.seekMapSent = true;
                long durationUs = this.pcrSeekState.durationUs;
                if (durationUs != -9223372036854775807L) {
                    AppComponents appComponents = new AppComponents(12);
                    TsSeekState seekState = this.pcrSeekState;
                    this.seeker = new Seeker(appComponents, new PcrSeekMap(this.pcrPid, seekState.adjuster), durationUs, durationUs + 1, 0L, length, 188L, 188 * 5);
                    this.output.seekMap(this.seeker.seekMap);
                } else {
                    this.output.seekMap(new UnseekableSeekMap(durationUs));
                }
            }
            if (this.pendingReset) {
                // Set when initialization completed during a read with a known length, so the
                // stream is reset and rewound to byte 0.
                this.pendingReset = false;
                seek(0L, 0L);
                if (extractorInput.getPosition() != 0) {
                    positionHolder.position = 0L;
                    return 1;
                }
            }
            Seeker seeker = this.seeker;
            // A seek in progress is served by the Seeker before any packet is parsed.
            if (seeker != null && seeker.pendingOperation != null) {
                return seeker.handlePendingSeek(extractorInput, positionHolder);
            }
        }
        byte[] data = byteArrayBuffer.data;
        // Moves the unread bytes to the front when less than one packet fits behind them.
        if (9400 - byteArrayBuffer.position < 188) {
            // With position 9300 and limit 9400, the 100 remaining bytes are copied to offset 0
            // before resetWith(100, data).
            int bytesLeft = byteArrayBuffer.bytesLeft();
            if (bytesLeft > 0) {
                System.arraycopy(data, byteArrayBuffer.position, data, 0, bytesLeft);
            }
            byteArrayBuffer.resetWith(bytesLeft, data);
        }
        while (true) {
            int available = byteArrayBuffer.bytesLeft();
            if (available >= 188) {
                break;
            }
            int writeOffset = byteArrayBuffer.limit;
            // Reads into the free tail of the buffer until at least one whole packet is buffered.
            int bytesRead = extractorInput.read(data, writeOffset, 9400 - writeOffset);
            if (bytesRead == -1) {
                // At end of input, each BufferedPayloadReader in state 1, or in state 3 with
                // payloadSize -1, consumes an empty buffer with flag 1 before -1 is returned.
                for (int i = 0; i < this.payloadReaders.size(); i++) {
                    PacketPayloadReader payloadReader = this.payloadReaders.valueAt(i);
                    if (payloadReader instanceof BufferedPayloadReader) {
                        BufferedPayloadReader bufferedReader = (BufferedPayloadReader) payloadReader;
                        int state = bufferedReader.state;
                        if ((state == 3 && bufferedReader.payloadSize == -1) || state == 1) {
                            bufferedReader.consume(1, new ByteArrayBuffer());
                        }
                    }
                }
                return -1;
            }
            byteArrayBuffer.setLimit(writeOffset + bytesRead);
        }
        int syncPosition = byteArrayBuffer.position;
        int searchLimit = byteArrayBuffer.limit;
        byte[] packetData = byteArrayBuffer.data;
        while (syncPosition < searchLimit && packetData[syncPosition] != 71) {
            syncPosition++;
        }
        // With no sync byte, or with only a partial packet, the check below returns 0 so that the
        // next call reads more data.
        byteArrayBuffer.setPosition(syncPosition);
        int packetEnd = syncPosition + 188;
        int dataLimit = byteArrayBuffer.limit;
        if (packetEnd > dataLimit) {
            return 0;
        }
        int header = byteArrayBuffer.readInt();
        // 0x800000 is the transport error flag and drops the packet. 0x400000 is payload unit
        // start and becomes flag 1. 0x1FFF00 holds the 13-bit PID, 0x20 and 0x10 mark the
        // adaptation field and the payload, and the low four bits are the continuity counter.
        if ((8388608 & header) != 0) {
            byteArrayBuffer.setPosition(packetEnd);
            return 0;
        }
        int packetFlags = (4194304 & header) != 0 ? 1 : 0;
        int pid = (2096896 & header) >> 8;
        boolean hasAdaptationField = (header & 32) != 0;
        // Packets without a payload, or for a PID that has no reader, are skipped whole.
        PacketPayloadReader payloadReader = (header & 16) != 0 ? this.payloadReaders.get(pid) : null;
        if (payloadReader == null) {
            byteArrayBuffer.setPosition(packetEnd);
            return 0;
        }
        int continuityCounter = header & 15;
        SparseIntArray sparseIntArray = this.continuityCounters;
        // The default makes a first packet continuous: counter 0 gives a default of -1, and (-1 +
        // 1) & 15 = 0. A repeated counter is skipped as a duplicate, 15 followed by 0 is
        // continuous, and any other jump resets the reader.
        int previousCounter = sparseIntArray.get(pid, continuityCounter - 1);
        sparseIntArray.put(pid, continuityCounter);
        if (previousCounter == continuityCounter) {
            byteArrayBuffer.setPosition(packetEnd);
            return 0;
        }
        if (continuityCounter != ((previousCounter + 1) & 15)) {
            payloadReader.seek();
        }
        if (hasAdaptationField) {
            int adaptationFieldLength = byteArrayBuffer.readUnsignedByte();
            // The flags byte follows the length, and its bit 0x40, the random access indicator,
            // adds flag 2. The skip is length minus the one byte already read.
            packetFlags |= (byteArrayBuffer.readUnsignedByte() & 64) != 0 ? 2 : 0;
            byteArrayBuffer.skipBytes(adaptationFieldLength - 1);
        }
        boolean wasInitialized = this.initialized;
        // Before initialization, PIDs marked in ignoredPids are not passed to their reader.
        if (wasInitialized || !this.ignoredPids.get(pid, false)) {
            // Narrowing the limit to packetEnd keeps the reader inside this packet, and the full
            // limit is restored afterwards.
            byteArrayBuffer.setLimit(packetEnd);
            payloadReader.consume(packetFlags, byteArrayBuffer);
            byteArrayBuffer.setLimit(dataLimit);
        }
        // If consuming this packet set initialized and the length is known, the next read resets
        // and rewinds the input.
        if (!wasInitialized && this.initialized && length != -1) {
            this.pendingReset = true;
        }
        byteArrayBuffer.setPosition(packetEnd);
        return 0;
    }
}
